/*
 * Callback that receives the News item the user clicked.
 */
package com.caltemex.features.news.activities;

import com.caltemex.global.models.News;

public interface INewsClickListener {
    public void onClickNew(News mCurrentNew);
}
