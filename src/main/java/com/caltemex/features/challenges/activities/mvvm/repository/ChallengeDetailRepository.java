/*
 * Empty subclass of BaseRepository: everything it offers comes from the base class, and
 * newInstance returns a fresh object on every call.
 */
package com.caltemex.features.challenges.activities.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

/**
 * Repository of the challenge detail screen; the detail and answer calls themselves go through
 * ChallengesRepository.
 */
public class ChallengeDetailRepository extends BaseRepository {

    public static ChallengeDetailRepository newInstance() {
        return new ChallengeDetailRepository();
    }
}
