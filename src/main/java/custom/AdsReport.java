/*
 * Sends ad-view reports and keeps ad state in stored preferences. sendAPI builds a raw query on a
 * BoilerplateMain carrying reference and passes it with a password to getRncryptor. On success it
 * hands the raw query and the returned response to WebApi on the UI thread. The toast helpers each
 * check a config flag, and countShowAds and setNextAds take their Activity from a
 * BoilerplateResponse.
 */
package custom;

import Boilerplate.BoilerplateResponseMicro;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvitia.android.R;

import java.util.Calendar;
import java.util.Date;

public class AdsReport {
    final String logclass = "AdsReport  ";
    /**
     * Copied onto BoilerplateMain_ in sendAPI, so it must be set before that call.
     */
    public String reference = "";

    public static AdsReport init() {
        AdsReport return_ = new AdsReport();
        return return_;
    }
    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }
    /**
     * Returns at once on a null Activity, because the success path needs it to reach the UI
     * thread.
     */
    public void sendAPI(final Activity Activity_) {
        if (Activity_ == null)
            return;
        final BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
        final String password = c().getPasswordAPIrncId(Activity_);
        BoilerplateMain_.reference = reference;
        // The reference is assigned before doAdsReportAPI runs, and the resulting raw query is
        // later kept as queryRaw.
        final String rawQuery = BoilerplateMain_.doAdsReportAPI();
        // The raw query and the password go to getRncryptor, and the response it returns becomes
        // BoilerplateMain_.query below.
        c().getRncryptor(new InterfaceCallbackSdkMicro() {
            @Override
            public void onSuccessSdk(BoilerplateResponseMicro BoilerplateResponse_) {
                final String response = BoilerplateResponse_.response;
                c().LogCfgIsdk("sendAPI   onSuccessSdk " + response);
                Activity_.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both queries must be on BoilerplateMain_ before WebApi receives it,
                        // since that object is the only thing passed on.
                        BoilerplateMain_.queryRaw = rawQuery;
                        BoilerplateMain_.query = response;
                        WebApi.init().doAdsReportAPI(BoilerplateMain_);
                        c().logu(logclass + "sendAPI  ");
                    }
                });
            }

            // On failure nothing is logged and no report is sent.
            @Override
            public void onFailureSdk(BoilerplateResponseMicro BoilerplateResponse_) {
            }
        }, rawQuery, password);
    }

    /**
     * toastSuccess, toastDisabled, toastDisabledNext and toastFailed are gated by isAdsToast, and
     * toastWaiting by isAdsToastWaiting. A null Activity also shows nothing.
     */
    public void toastSuccess(final Activity Activity_) {
        if (c().isAdsToast() == false)
            return;
        if (Activity_ != null)
            Activity_.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Activity_.getApplicationContext(), c().getStringXML(R.string.success_21), Toast.LENGTH_SHORT).show();
                }
            });
    }

    public void toastWaiting(final Activity Activity_, final String mDur) {
        if (c().isAdsToastWaiting() == false)
            return;
        if (Activity_ != null)
            Activity_.runOnUiThread(new Runnable() {
                public void run() {
                    // The duration follows the message after one space, so mDur "5m" is shown as
                    // the message, a space, then "5m".
                    Toast.makeText(Activity_.getApplicationContext(), c().getStringXML(R.string.avalaible_21) + " " + mDur, Toast.LENGTH_SHORT).show();
                }
            });
    }

    public void toastDisabled(final Activity Activity_) {
        if (c().isAdsToast() == false)
            return;
        if (Activity_ != null)
            Activity_.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Activity_.getApplicationContext(), c().getStringXML(R.string.disabled_21), Toast.LENGTH_SHORT).show();
                }
            });
    }

    public void toastDisabledNext(final Activity Activity_) {
        if (c().isAdsToast() == false)
            return;
        if (Activity_ != null)
            Activity_.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Activity_.getApplicationContext(), c().getStringXML(R.string.disabled_today_21), Toast.LENGTH_SHORT).show();
                }
            });
    }

    public void toastFailed(final Activity Activity_) {
        if (c().isAdsToast() == false)
            return;
        if (Activity_ != null)
            Activity_.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Activity_.getApplicationContext(), c().getStringXML(R.string.not_ready_21), Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Adds one to the stored show count. Empty becomes "0" and is stored as "1", and "3" is stored
     * as "4". A non-numeric value throws in parseInt, the catch swallows it and the count is left
     * unchanged.
     */
    void countShowAds(BoilerplateResponse BoilerplateResponse_) {
        if (BoilerplateResponse_ == null)
            return;
        Activity Activity_ = BoilerplateResponse_.Activity_;
        if (Activity_ == null)
            return;
        // The get_id call returns the stored string, and set_id below writes the new value under
        // the same key.
        String ads_count = c().setget_preference_str("", Activity_, c().get_id, "ads_count232132client");
        try {
            if (TextUtils.isEmpty(ads_count))
                ads_count = "0";
            int count = Integer.parseInt(ads_count);
            count += 1;
            ads_count = String.valueOf(count);
            c().setget_preference_str(ads_count, Activity_, c().set_id, "ads_count232132client");
            c().logu(logclass + "countShowAds  ");
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Stores the time of the next allowed ad: the current epoch milliseconds plus the stored
     * interval. At time T with interval "3600000", T+3600000 is written under the second key.
     */
    void setNextAds(BoilerplateResponse BoilerplateResponse_) {
        if (BoilerplateResponse_ == null)
            return;
        Activity Activity_ = BoilerplateResponse_.Activity_;
        if (Activity_ == null)
            return;
        try {
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long current_date = cal.getTimeInMillis();
            String strk_interval_ads = c().setget_preference_str("", Activity_, c().get_id, "inte32frval_ads");
            // An empty or non-numeric interval throws here, so nothing is written.
            long interval_ads = Long.parseLong((strk_interval_ads));
            long interval_ads_next = current_date + interval_ads;
            c().setget_preference_str(String.valueOf(interval_ads_next), Activity_, c().set_id, "inte33222rval_ads_next");
            c().logu(logclass + "setNextAds  ");
        } catch (final Exception ex) {
            ex.toString();
        }
    }
}
