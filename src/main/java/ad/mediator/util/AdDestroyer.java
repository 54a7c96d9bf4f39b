/*
 * Destroys any number of mediators in one call and skips null entries.
 */
package ad.mediator.util;

import ad.mediator.GenericAdMediator;

import androidx.annotation.NonNull;

/**
 * To destroy all list of ad
 */
public final class AdDestroyer {

    public static void destroy(@NonNull GenericAdMediator... mediators) {
        // An exception from one destroy is printed and ends the loop, so the remaining mediators
        // are not destroyed.
        try {
            for (GenericAdMediator v : mediators) {
                if (v != null) v.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
