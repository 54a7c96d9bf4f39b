/*
 * Describes a context as a set of Elements found by Key, and gives a single Element default plus,
 * minusKey and get so that it works as a one-entry context.
 */
package unnamed;

public interface CoroutineContext {

    public interface Element extends CoroutineContext {

        public static final class DefaultImpls {
            public static CoroutineContext plus(Element element, CoroutineContext coroutineContext) {
                CommonUtils2.requireNonNullParam(coroutineContext, "context");
                // Adding to the empty context yields just this element; otherwise the other
                // context is folded starting from this element, with ContextCombiner applied to
                // each of its elements.
                return coroutineContext == EmptyContext.INSTANCE ? element : coroutineContext.fold(element, ContextCombiner.INSTANCE);
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                CommonUtils2.requireNonNullParam(key, "key");
                // Removing its own key leaves the empty context; any other key leaves the element
                // as it is.
                return CommonUtils2.equalsSafe(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }

            public static <E extends Element> E get(Element element, Key<E> key) {
                CommonUtils2.requireNonNullParam(key, "key");
                if (CommonUtils2.equalsSafe(element.getKey(), key)) {
                    // Reached only when the keys match; any other key yields null.
                    return (E) element;
                }
                return null;
            }
        }

        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();
    }

    public interface Key<E extends Element> {
    }

    <R> R fold(R r, Func2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
