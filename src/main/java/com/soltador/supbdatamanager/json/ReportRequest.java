/*
 * Immutable holder for a report request: a selection, a language, a creation date and the
 * TypeInformation items to report on.
 */
package com.soltador.supbdatamanager.json;

import java.util.Date;

public final class ReportRequest {

    public final String getSelected() {
        return selected;
    }

    public final String getLanguage() {
        return language;
    }

    public final Date getCreationDate() {
        return creationDate;
    }

    public final TypeInformation[] getData() {
        // Returns the array passed to the constructor, not a copy, so changes to its elements are
        // shared with whoever built the request.
        return data;
    }

    private final String selected;
    private final String language;
    private final Date creationDate;
    private final TypeInformation[] data;

    public ReportRequest(String selected, String language, Date creationDate, TypeInformation[] data) {
        this.selected = selected;
        this.language = language;
        this.creationDate = creationDate;
        this.data = data;
    }
}
