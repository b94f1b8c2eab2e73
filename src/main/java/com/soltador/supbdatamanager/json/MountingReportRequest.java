/*
 * Immutable pair of a template name and a language for a mounting report request.
 */
package com.soltador.supbdatamanager.json;

public final class MountingReportRequest {
    private final String template;

    public final String getTemplate() {
        return this.template;
    }

    public MountingReportRequest(String template, String language) {
        // Neither value is checked, so null is kept as given.
        this.template = template;
        this.language = language;
    }

    public final String getLanguage() {
        return this.language;
    }

    private final String language;
}
