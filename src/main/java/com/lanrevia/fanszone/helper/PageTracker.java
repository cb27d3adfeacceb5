/*
 * Reports page start and end to Umeng's MobclickAgent for activities and fragments annotated with
 * PageTrack. The static currentPage and isPageStarted allow one open page at a time. onPageStart
 * is ignored while a page is open, and onPageEnd closes only the page whose resolved name equals
 * currentPage. Both methods do nothing when AnalyticsConfig.ACTIVITY_DURATION_OPEN is set, and
 * pages without the annotation resolve to null and are never reported.
 */
package com.lanrevia.fanszone.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.common.lib.util.LogUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/** 页面跟踪：上报页面进入/退出。 */
public final class PageTracker {
    /**
     * Static, so the state is shared by every page that reports through this class.
     */
    private static String currentPage = null;
    private static boolean isPageStarted = false;

    /**
     * Looks up the manifest entry for className in the context's package, including meta-data;
     * returns null when no such activity is declared.
     */
    private static ActivityInfo queryActivityInfo(Context context, String className) {
        ActivityInfo activityInfo = null;
        ComponentName componentName = new ComponentName(context, className);
        try {
            activityInfo = context.getPackageManager().getActivityInfo(componentName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return activityInfo;
    }

    /** 页面开始统计。 */
    public static void onPageStart(Object page) {
        // With ACTIVITY_DURATION_OPEN set, manual page tracking is skipped entirely. A second
        // start before the matching end is also dropped.
        if (AnalyticsConfig.ACTIVITY_DURATION_OPEN|| isPageStarted ) {
            return;
        }

        String name = resolvePageName(page);
        if (name != null) {
            MobclickAgent.onPageStart(name);
            isPageStarted=true;
            currentPage=name;
            LogUtils.info("umeng","onPageStart: "+name);
        }
    }

    /** 页面结束统计。 */
    public static void onPageEnd(Object page) {
        if (AnalyticsConfig.ACTIVITY_DURATION_OPEN|| !isPageStarted ) {
            return;
        }
        String name = resolvePageName(page);
        // Example: while page A is open, B's onPageStart returns early and B's onPageEnd resolves
        // a name other than A, so A stays open until its own onPageEnd.
        if (name != null && name.equals(currentPage)) {
            MobclickAgent.onPageEnd(name);
            isPageStarted=false;
            // currentPage keeps the ended name; only isPageStarted marks that no page is open.
            currentPage=name;
            LogUtils.info("umeng","onPageEnd: "+name);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static String resolvePageName(Object page) {
        boolean isActivity = page instanceof Activity;
        boolean isFragment = page instanceof Fragment;
        // android.app.Fragment exists only from API 11, so the SDK check comes before the
        // instanceof.
        boolean isCompatibleFragment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && page instanceof android.app.Fragment;
        if (isActivity || isFragment || isCompatibleFragment) {
            PageTrack pageTrack = page.getClass().getAnnotation(PageTrack.class);
            if (pageTrack == null) {
                return null;
            }
            // A provided name wins when enabled and non-empty; an empty one falls through to the
            // annotation's name.
            if (pageTrack.useProvidedName() && page instanceof PageNameProvider) {
                String name = ((PageNameProvider) page).getPageName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
            if (!TextUtils.isEmpty(pageTrack.name())) {
                return pageTrack.name();
            } else {
                Context context;
                if (isActivity) {
                    context = (Context) page;
                } else if (isFragment) {
                    context = ((Fragment) page).getActivity();
                } else {
                    context = ((android.app.Fragment) page).getActivity();
                }
                if (pageTrack.titleResId() > 0) {
                    return context.getString(pageTrack.titleResId());
                } else {
                    String className = page.getClass().getName();
                    String name = null;
                    if (isActivity) {
                        ActivityInfo activityInfo = queryActivityInfo(context, className);
                        if (activityInfo != null) {
                            // A label written literally in the manifest is used as is; otherwise
                            // the label resource is loaded and trimmed.
                            if (activityInfo.nonLocalizedLabel != null) {
                                name = activityInfo.nonLocalizedLabel.toString();
                            } else if (activityInfo.labelRes != 0) {
                                CharSequence text = context.getPackageManager().getText(
                                        activityInfo.packageName, activityInfo.labelRes,
                                        activityInfo.applicationInfo);
                                if (text != null) {
                                    name = text.toString().trim();
                                }
                            }
                        }
                        if (name != null) {
                            return name;
                        }
                    }
                    // Activities with no usable label, and every fragment, fall back to the fully
                    // qualified class name.
                    return className;
                }
            }
        } else {
            throw new IllegalArgumentException("Only Activtiy and Fragment supported.");
        }
    }
}
