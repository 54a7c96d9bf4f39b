/*
 * Keeps one browser service binding and one session in static fields shared by all instances. A
 * single ReentrantLock guards session creation, use and clearing. When the service connects it is
 * warmed up, its binding is stored, and SessionHelper tries to create a session; disconnecting
 * clears both fields under the lock. mayLaunchUrl first makes sure a session exists, then passes
 * the URI hint to the service and ignores remote failures.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

/* 浏览器服务连接：连接后预热浏览器并创建会话，用于提示可能打开的 URL。
 */
public final class CustomTabsConnection extends ServiceConnectionBase {

    public static Session session;
    public static ServiceBinding binding;
    public static final SessionHelper helper = new SessionHelper();
    public static final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void onServiceConnected(ComponentName name, ServiceBinding binding) {
        CommonUtils2.requireNonNullParam(name, "name");
        // A failed warmup is ignored, so the binding is still stored and a session is still
        // attempted.
        try {
            binding.service.warmup();
        } catch (RemoteException e) {
        }
        CustomTabsConnection.binding = binding;
        helper.connect();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        CommonUtils2.requireNonNullParam(componentName, "componentName");
        lock.lock();
        session = null;
        binding = null;
        lock.unlock();
    }

    public static final class SessionHelper {

        public final void connect() {
            Session nullableSession = null;
            lock.lock();
            // A session is created only when none exists and a binding is present; otherwise the
            // call changes nothing.
            if (session == null) {
                final ServiceBinding serviceBinding = binding;
                if (serviceBinding != null) {
                    MainThreadInit callback = new MainThreadInit();
                    boolean success;
                    try {
                        success = serviceBinding.service.newSession(callback);
                    } catch (RemoteException e) {
                        // A remote failure is treated like a refused session and leaves session
                        // null, so the next connect tries again.
                        success = false;
                    }
                    // 创建会话成功时保存会话，否则为 null
                    nullableSession = success ? new Session(serviceBinding.service, callback, serviceBinding.token) : null;
                    session = nullableSession;
                }
            }
            lock.unlock();
        }

        /**
         * 确保会话已创建，并提示浏览器可能打开该 URL
         */
        public final void mayLaunchUrl(Uri uri) {
            // connect releases the lock before it returns, so the lock is taken again here to read
            // session.
            connect();
            lock.lock();
            if (session != null) {
                Session messenger = session;
                try {
                    messenger.service.mayLaunchUrl(messenger.token, uri);
                } catch (RemoteException ignored) {
                }
            }
            lock.unlock();
        }
    }
}
