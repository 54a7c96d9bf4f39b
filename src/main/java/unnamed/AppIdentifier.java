/*
 * Immutable, serializable pair of a required application id and an optional instance name,
 * compared by value. The constructor turns an empty instance name into null, so equals and
 * hashCode treat "" and null as the same name. Java serialization writes a SerializationProxy in
 * place of the object, and the proxy's readResolve rebuilds it through the public constructor, so
 * the same checks run on data read back from a stream.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class AppIdentifier implements Serializable {
    public final String      applicationId;
    // Null when the given value was null or empty.
    public final String      instanceName;
    private static final long   serialVersionUID = 1L;

    public AppIdentifier(String instanceName, String applicationId) {

        // Fails before anything is stored; hashCode depends on applicationId never being null.
        CommonUtils2.requireNonNullParam(applicationId, "applicationId");
        this.applicationId = applicationId;
        this.instanceName  = Strings.isNullOrEmpty(instanceName) ? null : instanceName;
    }

    @Override
    public final boolean equals(Object o) {

        // instanceof is false for null as well, so equals(null) returns false here.
        if(!(o instanceof AppIdentifier)) {
            return false;
        }

        AppIdentifier a = (AppIdentifier) o;
        return Strings.equal(a.instanceName, this.instanceName) && Strings.equal(a.applicationId, this.applicationId);
    }

    /**
     * Serialization calls this in place of writing the object, so the stream holds only the
     * proxy's two strings.
     */
    private final Object writeReplace() throws ObjectStreamException {

        return new SerializationProxy(this.instanceName, this.applicationId);
    }

    @Override
    public final int hashCode() {
        // A null name hashes like "". Example: name null and id "x" give 0 ^ "x".hashCode(), which
        // is 0 ^ 120 = 120.
        String str = this.instanceName == null ? "" : this.instanceName;
        return str.hashCode() ^ this.applicationId.hashCode();
    }

    public static final class SerializationProxy implements Serializable {
        public final String instanceName;
        public final String applicationId;
        private static final long serialVersionUID = -2488473066578201069L;

        public SerializationProxy(String instanceName, String appId) {

            CommonUtils2.requireNonNullParam(appId, "appId");
            this.instanceName = instanceName;
            this.applicationId = appId;
        }

        /**
         * Called on deserialization; the constructor normalises the read name again and rejects a
         * null id.
         */
        private final Object readResolve() throws ObjectStreamException {
            return new AppIdentifier(this.instanceName, this.applicationId);
        }
    }
}
