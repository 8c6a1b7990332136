package com.ixmevia.android.utils;

/**
 * The signed-in user, read from what the login callbacks store in PrefsUtil (and what logout
 * clears), plus a little state the screens hand to each other.
 */
public final class UserSession {

    /** The user whose profile OthersActivity shows. */
    public static String targetUserId;

    /** Set when the own profile (nick, avatar) changed; MyProfileFragment reloads it and clears this. */
    public static boolean profileUpdated;
    /** Set when the own posts changed; MyProfileFragment reloads them and clears this. */
    public static boolean postsUpdated;
    /** Set when the user logged out in the settings. */
    public static boolean loggedOut;
    public static String currentId;
    public static String lastSource;

    /**
     * Unlike the getters backed by PrefsUtil, these plain statics last only as long as the
     * process. They are empty again after a restart, as are the public flags above.
     */
    private static String subscribed;
    private static int fromType;

    private UserSession() {
    }

    /**
     * Keys must match the ones the login callbacks store. A key that was never stored, or was
     * cleared by logout, reads as whatever PrefsUtil returns for a missing key.
     */
    private static String get(String key) {
        return PrefsUtil.getString2(AppUtils.getAppContext(), key);
    }

    /** Whether a login is stored (set by the login callbacks, cleared by logout). */
    public static boolean isLoggedIn() {
        // The "isLogin" flag is kept apart from userId and sid, so it alone decides whether a
        // login is stored.
        return PrefsUtil.getBoolean2(AppUtils.getAppContext(), "isLogin");
    }

    public static String getUserId() {
        return get("userId");
    }

    public static String getSessionId() {
        return get("sid");
    }

    public static String getNickName() {
        return get("nick");
    }

    /** URL of the user's own uploaded avatar; empty when the user has none. */
    public static String getAvatarUrl() {
        return get("cAvatar");
    }

    /** Index "0".."5" of the built-in avatar the user picked. */
    public static String getAvatarIndex() {
        return get("avatar");
    }

    /** URL of the profile background image. */
    public static String getBackground() {
        return get("bg");
    }

    /** "M", "F" or "U". */
    public static String getSex() {
        return get("sex");
    }

    public static String getMobile() {
        return get("mobile");
    }

    /** "Y" when do-not-disturb is on, else "N". */
    public static String getDisturb() {
        return get("pdisturb");
    }

    /** "Y" when alerts vibrate, else "N". */
    public static String getVibrate() {
        return get("vibrate");
    }

    public static String getTargetUserId() {
        return targetUserId;
    }

    /** The subscribe state ("Y"/"N") carried back to FansMyselfActivity. */
    public static String getSubscribed() {
        return subscribed;
    }

    /**
     * Set by the screen that changed the subscription, then read when FansMyselfActivity shows
     * again.
     */
    public static void setSubscribed(String value) {
        subscribed = value;
    }

    /** Where FansMyselfActivity was opened from. */
    public static int getFromType() {
        return fromType;
    }

    public static void setFromType(int type) {
        fromType = type;
    }
}
