/*
 * Gives function objects a toString taken from their first generic interface, cutting the
 * 21-character prefix "kotlin.jvm.functions." so only the function type remains.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public abstract class Lambda<R> implements Serializable {

    @Override
    public final String toString() {
        Objects.requireNonNull(RenderHelper.factory);

        String renderLambdaToString = this.getClass().getGenericInterfaces()[0].toString();
        if (renderLambdaToString.startsWith("kotlin.jvm.functions.")) {
            renderLambdaToString = renderLambdaToString.substring(21);
        }
        CommonUtils2.requireNonNullMessage(renderLambdaToString, "renderLambdaToString(this)");

        return renderLambdaToString;
    }
}
