/*
 * Callback through which SubjectsAdapter reports a tapped subject row.
 */
package com.caltemex.features.lessons;

import com.caltemex.network.responses.Subject;

public interface ISubjectClickListener {
    void onClickSubject(Subject item);
}
