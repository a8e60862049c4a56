/*
 * Single-method callback that hands the tapped row's Exam to its implementer.
 */
package com.caltemex.features.exams.fragments.listeners;

import com.caltemex.global.models.Exam;

/**
 * Receives the taps on an exam row.
 */
public interface ExamClickListener {
    void onExamClick(Exam exam);
}
