/*
 * Base for converters between one entity's three forms. Each single-item method throws
 * UnsupportedOperationException until a subclass overrides it. Each list method calls its
 * single-item counterpart for every element, so overriding the single form is enough for lists
 * too.
 */
package com.vellavel.diutransport.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one entity between its UI model, its stored form and its REST form; a mapper overrides the
 * directions it supports, and the list forms map each element.
 *
 * @param <UI> UI model
 * @param <STORE> stored model
 * @param <REST> REST model
 */
public abstract class EntityMapper<UI, STORE, REST> {

    public UI storeToUi(STORE storeEntity) {
        throw new UnsupportedOperationException();
    }

    public REST storeToRest(STORE storeEntity) {
        throw new UnsupportedOperationException();
    }

    public UI restToUi(REST restEntity) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null list gives an empty list, never null; null elements are passed to the single-item
     * method as they are.
     */
    public List<UI> storeToUi(List<STORE> storeEntities) {
        List<UI> result = new ArrayList<>();
        if (storeEntities != null) {
            for (STORE entity : storeEntities) {
                result.add(storeToUi(entity));
            }
        }
        return result;
    }

    public List<REST> storeToRest(List<STORE> storeEntities) {
        List<REST> result = new ArrayList<>();
        if (storeEntities != null) {
            for (STORE entity : storeEntities) {
                result.add(storeToRest(entity));
            }
        }
        return result;
    }

    /**
     * Output keeps input order with one entry per element; an empty or null list never calls the
     * single form, so an unsupported direction throws only for non-empty input.
     */
    public List<UI> restToUi(List<REST> restEntities) {
        List<UI> result = new ArrayList<>();
        if (restEntities != null) {
            for (REST entity : restEntities) {
                result.add(restToUi(entity));
            }
        }
        return result;
    }
}
