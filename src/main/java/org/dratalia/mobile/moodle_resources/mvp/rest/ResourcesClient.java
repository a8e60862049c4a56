/*
 * Builds and sends the request for the user's Moodle resources through BaseClient, which posts
 * MoodleResourcesSuccessEvent or MoodleResourcesErrorEvent with the reply.
 */
package org.dratalia.mobile.moodle_resources.mvp.rest;

import android.content.Context;

import org.dratalia.mobile.moodle_resources.mvp.ServerEvents;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;

/**
 * Requests the user's Moodle courses; the result is posted as a ServerEvents event.
 */
public class ResourcesClient extends BaseClient<ResourcesService> {

    public ResourcesClient(Context context) {
        super(context, ResourcesService.class);
    }

    public void requestMoodleResources() {
        // The same service name appears in ResourcesService's path, so both must change together.
        ParamBuilder builder = getBuilder().setService("obtenerRecursosMoodleExt");
        execute(mainService.getResources(getSigdroid(), builder.create()),
                new ServerEvents.MoodleResourcesSuccessEvent(), new ServerEvents.MoodleResourcesErrorEvent());
    }
}
