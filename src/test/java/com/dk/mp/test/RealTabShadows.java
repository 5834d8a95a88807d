package com.dk.mp.test;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's built-in ShadowTabActivity / ShadowTabHost / ShadowActivityGroup are fakes
 * (getTabHost() returns a new detached TabHost, addTab only records specs, intent content is
 * never started). Registering these empty shadows via @Config(shadows=...) replaces them, so
 * the real framework code runs (LocalActivityManager really starts the tab activities).
 */
public final class RealTabShadows {
    private RealTabShadows() {}

    /** For @Config(shadows = RealTabShadows.ALL) is not allowed (not a constant array); list them. */

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {}

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {}

    /** ShadowActivity answers getParent() from a field of its own; a tab child's parent is set by the framework. */
    @Implements(Activity.class)
    public static class RealParent extends ShadowActivity {
        @Implementation
        protected Activity getParent() {
            return ReflectionHelpers.getField(realActivity, "mParent");
        }
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {}

    /**
     * SDK 35 ActivityThread.performLaunchActivity (reached via LocalActivityManager) asks
     * SdkSandboxActivityAuthority with ActivityThread.mSystemContext, which is null under
     * Robolectric (NPE), and IPackageManager.getSdkSandboxPackageName is unsupported. Answer "no".
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) { return false; }
    }
}
