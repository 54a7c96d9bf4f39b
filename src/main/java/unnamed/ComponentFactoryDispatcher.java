/*
 * Lets one ComponentFactory class serve five Firebase components. Each shared constant carries a
 * kind number, and create switches on it to call the matching registrar's static factory with the
 * container.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

/**
 * To consolidate ComponentFactory
 */
public final class ComponentFactoryDispatcher implements ComponentFactory {

    /**
     * Kinds 0 to 4 here line up with the switch cases in create.
     */
    public static final ComponentFactoryDispatcher TRANSPORT = new ComponentFactoryDispatcher(0);
    public static final ComponentFactoryDispatcher HEART_BEAT = new ComponentFactoryDispatcher(1);
    public static final ComponentFactoryDispatcher INSTALLATIONS = new ComponentFactoryDispatcher(2);
    public static final ComponentFactoryDispatcher USER_AGENT = new ComponentFactoryDispatcher(3);
    public static final ComponentFactoryDispatcher REMOTE_CONFIG = new ComponentFactoryDispatcher(4);

    public final int kind;

    public ComponentFactoryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Each case passes the container straight to one registrar and returns its result
        // unchanged.
        switch (kind) {
            case 0:
                return TransportRegistrar.ooooooo(componentContainer);

            case 1:
                return DefaultHeartBeatController.Ooooooo(componentContainer);

            case 2:
                return FirebaseInstallationsRegistrar.ooooooo(componentContainer);

            case 3:
                return DefaultUserAgentPublisher.ooooooo(componentContainer);

            // Any kind outside 0 to 3 falls here, so new ComponentFactoryDispatcher(9) also builds
            // the remote config component.
            default:
                // case 4
                return RemoteConfigRegistrar.ooooooo(componentContainer);
        }
    }
}
