/*
 * Builds ViewModel instances on request, picking the constructor by comparing the requested class
 * to each supported ViewModel class in turn. Each call returns a fresh object, since nothing is
 * cached. The Application given at construction goes only to MarksViewModel, and every other type
 * is built with no arguments. A class with no branch gets null back, so a new ViewModel needs its
 * own branch here before it can be requested.
 */
package com.caltemex.global.models;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.caltemex.features.challenges.fragments.mvvm.viewmodel.ChallengesViewModel;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.events.activities.viewmodel.EventsDetailViewModel;
import com.caltemex.features.events.fragments.mvvm.viewmodel.EventsViewModel;
import com.caltemex.features.exams.fragments.mvvm.viewmodel.ExamsViewModel;
import com.caltemex.features.form.fragments.detail.mvvm.viewmodel.FormDetailFragmentViewModel;
import com.caltemex.features.form.fragments.general.mvvm.viewmodel.FormFragmentViewModel;
import com.caltemex.features.home.activities.mvvm.model.HomeViewModel;
import com.caltemex.features.lessons.mvvm.model.LessonsViewModel;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.marks.fragments.mvvm.model.MarksViewModel;
import com.caltemex.features.messages.activities.mvvm.viewmodel.MessageDiffusionViewModel;
import com.caltemex.features.mycalendar.fragments.mvvm.viewmodel.MyCalendarViewModel;
import com.caltemex.features.navlist.fragments.mvvm.viewmodel.NavListViewModel;
import com.caltemex.features.navtext.fragments.mvvm.viewmodel.NavTextViewModel;
import com.caltemex.features.news.activities.mvvm.viewmodel.NewDetailViewModel;
import com.caltemex.features.news.fragments.mvvm.viewmodel.NewsViewModel;
import com.caltemex.features.notifications.activities.model.NotificationsDetailViewModel;
import com.caltemex.features.notifications.fragments.mvvm.model.NotificationsViewModel;
import com.caltemex.features.promotions.activities.mvvm.viewmodel.PromotionsDetailViewModel;
import com.caltemex.features.promotions.fragments.mvvm.viewmodel.PromotionsViewModel;
import com.caltemex.features.publicinfo.fragments.mvvm.viewmodel.PublicInfoViewModel;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.model.UserSubscriptionsViewModel;
import com.caltemex.features.simpletext.fragments.mvvm.viewmodel.SimpleTextViewModel;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.viewmodel.SocialFragmentViewModel;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.viewmodel.YoutubeViewModel;
import com.caltemex.features.timetable.fragments.mvvm.model.TimetableViewModel;
import com.caltemex.features.webview.fragments.mvvm.viewmodel.WebviewBaseFragmentViewModel;

public class AppViewModelFactory {

  //******************************************************************************************************************
  // Attributes
  //******************************************************************************************************************
  Application application;

  //******************************************************************************************************************
  // Constructors
  //******************************************************************************************************************
  public AppViewModelFactory(Application application) {
    this.application = application;
  }

  //******************************************************************************************************************
  // Public methods
  //******************************************************************************************************************

  public <T extends ViewModel> T getViewModel(Class<T> type) {
    // == on Class objects matches the exact class only, so asking for a subclass or superclass of
    // a listed ViewModel falls through to null.
    if (type == HomeViewModel.class) {
      return (T) new HomeViewModel();
    }

    if (type == PublicInfoViewModel.class) {
      return (T) new PublicInfoViewModel();
    }

    if (type == NavListViewModel.class) {
      return (T) new NavListViewModel();
    }

    if (type == ContactViewModel.class) {
      return (T) new ContactViewModel();
    }

    if (type == YoutubeViewModel.class) {
      return (T) new YoutubeViewModel();
    }

    if (type == FormDetailFragmentViewModel.class) {
      return (T) new FormDetailFragmentViewModel();
    }

    if (type == FormFragmentViewModel.class) {
      return (T) new FormFragmentViewModel();
    }

    // The only branch that passes application, so MarksViewModel is the one type here built with
    // the Application.
    if (type == MarksViewModel.class) {
      return (T) new MarksViewModel(application);
    }

    if (type == SimpleTextViewModel.class) {
      return (T) new SimpleTextViewModel();
    }

    if (type == NewsViewModel.class) {
      return (T) new NewsViewModel();
    }

    if (type == NewDetailViewModel.class) {
      return (T) new NewDetailViewModel();
    }

    if (type == ChallengesViewModel.class) {
      return (T) new ChallengesViewModel();
    }

    if (type == NavTextViewModel.class) {
      return (T) new NavTextViewModel();
    }

    if (type == SocialFragmentViewModel.class) {
      return (T) new SocialFragmentViewModel();
    }

    if (type == UserDataViewModel.class) {
      return (T) new UserDataViewModel();
    }

    if (type == NotificationsViewModel.class) {
      return (T) new NotificationsViewModel();
    }

    if (type == NotificationsDetailViewModel.class) {
      return (T) new NotificationsDetailViewModel();
    }

    if (type == ExamsViewModel.class) {
      return (T) new ExamsViewModel();
    }

    if (type == LessonsViewModel.class) {
      return (T) new LessonsViewModel();
    }

    if (type == TimetableViewModel.class) {
      return (T) new TimetableViewModel();
    }

    if (type == PromotionsViewModel.class) {
      return (T) new PromotionsViewModel();
    }

    if (type == PromotionsDetailViewModel.class) {
      return (T) new PromotionsDetailViewModel();
    }

    if (type == EventsViewModel.class) {
      return (T) new EventsViewModel();
    }

    if (type == EventsDetailViewModel.class) {
      return (T) new EventsDetailViewModel();
    }

    if (type == DisclaimersViewModel.class) {
      return (T) new DisclaimersViewModel();
    }

    if (type == WebviewBaseFragmentViewModel.class) {
      return (T) new WebviewBaseFragmentViewModel();
    }

    // Each class appears in one branch only, so the order of these checks does not change which
    // instance is returned.
    if (type == MyCalendarViewModel.class){
      return (T) new MyCalendarViewModel();
    }

    if (type == MessageDiffusionViewModel.class){
      return (T) new MessageDiffusionViewModel();
    }

    if (type == UserSubscriptionsViewModel.class){
      return (T) new UserSubscriptionsViewModel();
    }

    // Any class without a branch gives null, and a caller that uses the result unchecked fails
    // with a NullPointerException.
    return null;
  }
}
