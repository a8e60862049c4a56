/*
 * Adds only a factory method; every request, content_info included, is inherited from
 * BaseRepository.
 */
package com.caltemex.features.contact.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

/**
 * Contact page data comes from content_info (BaseRepository.getContentInfo).
 */
public class ContactRepository extends BaseRepository {

    public static ContactRepository newInstance() {
        return new ContactRepository();
    }
}
