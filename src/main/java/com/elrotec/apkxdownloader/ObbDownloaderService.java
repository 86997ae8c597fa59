/*
 * Configures the Google Play expansion-file downloader service by supplying the licensing public
 * key, the salt and the alarm receiver class name that the base DownloaderService asks for. The
 * key is chosen from the process-wide flag held by ObbUtils. ObbUtils.setPublicKeyFlag must
 * therefore run in the same process before the service asks for the key, or the default flag
 * "odin" decides.
 */
package com.elrotec.apkxdownloader;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class ObbDownloaderService extends DownloaderService {
    // You must use the public key belonging to your publisher account

    private static final byte[] SALT = new byte[]{
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    @Override
    public String getPublicKey() {
        String public_key;
        // Only the exact string "EyuGameSDK" selects the first key. "odin", the default flag and
        // any other value all fall through to the second key.
        switch (ObbUtils.getPublicKeyFlag())
        {
            case "EyuGameSDK":
                public_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAttE0iIULgJCHsbyoJTzltkxzdMrtU23Jf40lZtPa4DMQq3mMilLr877OnGf6mSI0IBDYVscjbPgCoLa3MJ+B6/C1ZyNdsKb/TmSrcbkVSo5fFz8VNQohr2XZySXm8xtij98HLMumboX2sls8T4bOIftrzvsApZdp06aZCpcIhEjixZLR6hsA14Eb5mOGYX+1jVYRQIHmhknV8RxbAoxiWv4OH6A9D9ffkRVc52Zp/Sf8MB4inzxWbp1lSo81iI15W1zmjPHjYoZ6iZhl5BQSFlC7Uz12pFO0Co1yXoqVBdjMXMQL1p8EgNCQ2LrH5BSY6zZOBDZHByszuKsnM+HbvwIDAQAB";
                break;
            case "odin":
            default:
                public_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmaRRBoP8Q/sZfcFhbXiQIErLvl6uuQAfF3nMh2G/cWgdmHjSDbY4YrM5GmrANeTRxGlCeaNqYIb6Qh8jvzrQ4TqL8Is+XNxVwOuOgONDW4IBnl87rkBeezDWvn0h9iDzha0zxOsu/RlWw+uKiExQMeTdmwGW6ANcM5npK/Gw5iubRc7RfPK1FMkYbRjwg8MzhN193JI6TB9nw/KeEsmCBMErALnDR84GwR1AFzp+LUrafntCxejqGdY85lX+XAQIrLgVxQBsOApVfT2MFWdPuZVu5ZWKYMDcpNiocfggty4OxfdsJT1T6pbdXJHvpEdZJvr6FVnyRGdhkYDsaPYqvwIDAQAB";
                break;
        }
        return public_key;
    }

    @Override
    public byte[] getSALT() {
        // Returns the same array instance on every call, not a copy.
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return ObbDownloaderAlarmReceiver.class.getName();
    }
}
