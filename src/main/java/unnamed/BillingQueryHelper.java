/*
 * Holds reflected handles for a builder class and its result class and uses them to build a
 * product-details query for in-app items. queryProductDetails chains four reflective calls: create
 * a builder, set the product type, pass the product list, then build. It stops with null as soon
 * as any step yields null. CrashShield guards the method: once this object is tracked the method
 * returns null at once, and any throwable is reported and also turned into null.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingQueryHelper {
    public static BillingQueryHelper instance;
    public static final LockHolder lock = new LockHolder();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Class<?> builderClass;
    public final Class<?> resultClass;
    public final Method detailsMethod;
    public final Method buildMethod;
    public final Method queryMethod;
    public final Method newBuilderMethod;

    public BillingQueryHelper(Class<?> builderClass, Class<?> resultClass, Method newBuilderMethod, Method queryMethod, Method detailsMethod, Method buildMethod) {
        this.builderClass = builderClass;
        this.resultClass = resultClass;
        this.newBuilderMethod = newBuilderMethod;
        this.queryMethod = queryMethod;
        this.detailsMethod = detailsMethod;
        this.buildMethod = buildMethod;
    }

    public final Object queryProductDetails(List list) {
        Object invoke;
        // Returns without any reflective call once CrashShield tracks this object.
        if (CrashShield.isTracked(this)) {
            return null;
        }
        try {
            // Step 1 passes null where the later steps pass the result of the step before.
            Object invoke2 = UriUtils.invoke(this.builderClass, this.newBuilderMethod, null);
            // Step 2 sets the product type "inapp" on the builder; a null builder or a null result
            // both end with null.
            if (invoke2 == null || (invoke = UriUtils.invoke(this.resultClass, this.queryMethod, invoke2, "inapp")) == null) {
                return null;
            }
            // Step 3 passes the caller's product list unchanged.
            Object invoke3 = UriUtils.invoke(this.resultClass, this.detailsMethod, invoke, list);
            if (invoke3 != null) {
                return UriUtils.invoke(this.resultClass, this.buildMethod, invoke3);
            }
            return null;
        } catch (Throwable th) {
            // Failures from any of the four calls end here, so a caller sees null both for failure
            // and for a step that yields nothing.
            CrashShield.reportCrash(th, this);
            return null;
        }
    }

    public static final class LockHolder {
    }
}
