/*
 * Connects the platform accessibility callbacks to three hooks: getNode, getFocusedNode and
 * performNodeAction. In this class the hooks return null or false, and subclasses override them to
 * expose virtual views. The no-argument constructor picks a provider subclass by SDK level. Each
 * provider keeps the helper as host, forwards node creation, focus lookup and actions to it, and
 * unwraps compat nodes into platform nodes before handing them back.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import java.util.List;
import java.util.Objects;

public class AccessibilityHelper {

    /**
     * Typed Object so it can hold whatever the second constructor is given; the no-argument
     * constructor always stores a ProviderCompat subclass.
     */
    public final Object provider;

    public AccessibilityHelper() {
        // API 26 and up gets ProviderApi26, which adds the extra-data override; both choices
        // handle findFocus through ProviderLegacy.
        if (Build.VERSION.SDK_INT >= 26) {
            provider = new ProviderApi26(this);
        } else {
            provider = new ProviderLegacy(this);
        }
    }

    public AccessibilityHelper(Object obj) {
        // Stores the given object as it is, with no type check.
        provider = obj;
    }

    public static class ProviderCompat extends AccessibilityNodeProvider {
        public final AccessibilityHelper host;

        public ProviderCompat(AccessibilityHelper helper) {
            host = helper;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            // A null from getNode means there is no node for this id, and null is passed back to
            // the platform.
            AccessibilityNodeInfoCompat node = host.getNode(virtualViewId);
            if (node == null) {
                return null;
            }
            return node.unwrap();
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // Text search is not forwarded to the helper; every query returns null.
            Objects.requireNonNull(host);
            return null;
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return host.performNodeAction(virtualViewId, action, arguments);
        }
    }

    public static final class ProviderApi26 extends ProviderLegacy {
        public ProviderApi26(AccessibilityHelper helper) {
            super(helper);
        }

        @Override
        public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            // Extra-data requests are accepted, but nothing is added to info.
            Objects.requireNonNull(host);
        }
    }

    public static class ProviderLegacy extends ProviderCompat {
        public ProviderLegacy(AccessibilityHelper helper) {
            super(helper);
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat focusedNode = host.getFocusedNode(focus);
            if (focusedNode == null) {
                return null;
            }
            return focusedNode.unwrap();
        }
    }

    /**
     * The default hooks report no focused node, no nodes and, below, no handled actions.
     */
    public AccessibilityNodeInfoCompat getFocusedNode(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat getNode(int virtualViewId) {
        return null;
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
