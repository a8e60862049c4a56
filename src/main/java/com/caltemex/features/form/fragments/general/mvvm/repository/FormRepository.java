/*
 * Adds nothing to BaseRepository beyond a factory method that builds a new instance.
 */
package com.caltemex.features.form.fragments.general.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

public class FormRepository extends BaseRepository {

    public static FormRepository newInstance() {
        return new FormRepository();
    }
}
