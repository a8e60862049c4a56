/*
 * Holds one action-menu slot: its order index, the view ids of its container, image and label, and
 * the item bound to it. ActionsFragment sets widget when it binds an item and position before
 * retracting, and reads the ids to find the slot's views.
 */
package com.caltemex.features.actions;

import com.caltemex.network.responses.BaseItem;

public class ActionButton {

    private int position;
    private int idContainer;
    private int idImg;
    private int idTxt;
    /**
     * Null until the fragment binds an item to this slot.
     */
    private BaseItem widget;

    public ActionButton(int position, int idContainer, int idImg, int idTxt) {
        this.position = position;
        this.idContainer = idContainer;
        this.idImg = idImg;
        this.idTxt = idTxt;
    }

    public int getIdImg() {
        return idImg;
    }

    public void setIdImg(int idImg) {
        this.idImg = idImg;
    }

    public int getIdTxt() {
        return idTxt;
    }

    public void setIdTxt(int idTxt) {
        this.idTxt = idTxt;
    }

    public int getIdContainer() {
        return idContainer;
    }

    public void setIdContainer(int idContainer) {
        this.idContainer = idContainer;
    }

    public BaseItem getWidget() {
        return widget;
    }

    public void setWidget(BaseItem widget) {
        this.widget = widget;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
