/*
 * Repository for navigation lists that adds no behavior of its own to BaseRepository; newInstance
 * returns a fresh instance on each call.
 */
package com.caltemex.features.navlist.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

/**
 * Navigation lists come from content_info (BaseRepository.getContentInfo).
 */
public class NavListRepository extends BaseRepository {

    public static NavListRepository newInstance() {
        return new NavListRepository();
    }
}
