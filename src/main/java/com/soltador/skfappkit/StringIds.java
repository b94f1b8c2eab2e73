package com.soltador.skfappkit;

/**
 * String resource ids of the app kit, readable without referring to R.
 */
public final class StringIds {
    public static final int preferencesName = R.string.preferences_name;
    public static final int menu_title = R.string.menu_title;
    public static final int terms_conditions = R.string.terms_conditions;
    public static final int terms_conditions_url = R.string.terms_conditions_url;
    public static final int acknowledgements = R.string.acknowledgements;
    public static final int acknowledgementsTitle = R.string.acknowledgements_title;
    public static final int acknowledgementsAsset = R.string.acknowledgements_asset;
    public static final int data_privacy = R.string.data_privacy;
    public static final int privacy_policy = R.string.privacy_policy;
    public static final int privacy_policy_content = R.string.privacy_policy_content;
    public static final int whatwecollect = R.string.whatwecollect;
    public static final int whatwecollect_content = R.string.whatwecollect_content;
    public static final int whatWeCollectTitle = R.string.what_we_collect_title;
    public static final int whatWeCollectAsset = R.string.what_we_collect_asset;
    public static final int support_knowledge_base = R.string.support_knowledge_base;
    public static final int support_knowledge_base_url = R.string.support_knowledge_base_url;
    public static final int loginFailedError = R.string.login_failed_error;
    public static final int missingCredentialsError = R.string.missing_credentials_error;

    private StringIds() {
    }
}
