/*
 * Fetches a channel and then pages of its playlist videos through one repository, turning each
 * listener callback into LiveData values. Each fetch method returns a fresh LiveData for its
 * result, while the loading and error LiveData are shared by every call of the same kind. A screen
 * therefore observes the shared ones once and each result separately. The callbacks use setValue,
 * so the repository must call them on the main thread.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

/**
 * Loads a YouTube channel and the pages of its uploads playlist through YoutubeRepository; each
 * request has its own loading flag and error message.
 */
public class YoutubeViewModel extends ViewModel {
    /**
     * Taken once when the ViewModel is built, so every request and cancel goes to the same
     * repository object.
     */
    private final YoutubeRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(YoutubeRepository.class);

    /**
     * Holds the last error message; a later success does not clear it, so observers keep seeing an
     * old message until a new error replaces it.
     */
    private final MutableLiveData<String> errorChannels = new MutableLiveData<>();
    private final MutableLiveData<String> errorPlaylist = new MutableLiveData<>();
    /**
     * Shared by overlapping calls: with two channel requests in flight, the first to finish sets
     * false while the second still runs.
     */
    private final MutableLiveData<Boolean> loadingChannels = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingPlaylist = new MutableLiveData<>();

    /**
     * A new LiveData for each request, so a page load is observed once.
     */
    public MutableLiveData<YoutubeChannelsResponse> getYoutubeChannels(SocialNetwork network) {
        MutableLiveData<YoutubeChannelsResponse> channels = new MutableLiveData<>();
        loadingChannels.setValue(true);
        repository.getYoutubeChannel(network, new YoutubeRepository.YoutubeChannelsListener() {
            @Override
            public void onYoutubeInfoReceived(YoutubeChannelsResponse response) {
                loadingChannels.setValue(false);
                channels.setValue(response);
            }

            @Override
            public void onYoutubeInfoError(String message) {
                loadingChannels.setValue(false);
                // On error the returned LiveData is never set, so the caller learns of the failure
                // only through errorChannels.
                errorChannels.setValue(message);
            }
        });
        return channels;
    }

    /**
     * Each page comes back in its own LiveData, so an observer of an earlier page does not get
     * later ones. On error that LiveData stays empty and only errorPlaylist is set.
     */
    public MutableLiveData<YoutubePlaylistVideosResponse> getYoutubePlayListVideos(String playlistId, String pageToken) {
        MutableLiveData<YoutubePlaylistVideosResponse> videos = new MutableLiveData<>();
        loadingPlaylist.setValue(true);
        repository.getYoutubePlaylistVideos(playlistId, pageToken, new YoutubeRepository.YoutubePlayListListener() {
            @Override
            public void onYoutubeInfoReceived(YoutubePlaylistVideosResponse body) {
                loadingPlaylist.setValue(false);
                videos.setValue(body);
            }

            @Override
            public void onYoutubeInfoError(String message) {
                loadingPlaylist.setValue(false);
                errorPlaylist.setValue(message);
            }
        });
        return videos;
    }

    public MutableLiveData<String> getErrorChannels() {
        return errorChannels;
    }

    public MutableLiveData<String> getErrorPlaylist() {
        return errorPlaylist;
    }

    public MutableLiveData<Boolean> getLoadingChannels() {
        return loadingChannels;
    }

    public MutableLiveData<Boolean> getLoadingPlaylist() {
        return loadingPlaylist;
    }

    public void cancelChannelsRequest() {
        repository.cancelChannelsCall();
    }

    public void cancelPlayListRequest() {
        repository.cancelPlaylistCall();
    }
}
