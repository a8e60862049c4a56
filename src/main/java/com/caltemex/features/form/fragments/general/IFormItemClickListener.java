/*
 * Callback for a tapped form entry, receiving that entry's Content.
 */
package com.caltemex.features.form.fragments.general;

import com.caltemex.global.models.Content;

public interface IFormItemClickListener {

    void onClickFormItem(Content formItem);
}
