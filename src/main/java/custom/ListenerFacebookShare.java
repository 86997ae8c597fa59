/*
 * Two outcomes of one share: success carries the Sharer result, failure a message plus the
 * FacebookException.
 */
package custom;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Result of a Facebook share.
 */
public interface ListenerFacebookShare {

    void onSuccessSdk(Sharer.Result result);

    void onFailureSdk(String message, FacebookException error);
}
