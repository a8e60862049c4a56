/*
 * Maps layout resource ids and view tags to the binding classes for 136 layouts. The static
 * layoutCodes table turns an R.layout id into a local code from 1 to 136. getDataBinder splits
 * that code into buckets of 50 and hands it to one of three switch methods. Each switch checks the
 * root view's tag string and builds the matching binding, choosing among qualifier variants where
 * one layout has several. InnerLayoutIdLookup maps each accepted tag back to its R.layout id,
 * InnerBrLookup maps binding indexes to names, and collectDependencies returns two more mappers
 * for other modules' layouts.
 */
package com.caltemex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.databinding.ActivityChallengeDetailBindingImpl;
import com.caltemex.databinding.ActivityCommercialNotificationDetailBindingImpl;
import com.caltemex.databinding.ActivityCustomDashboardBindingImpl;
import com.caltemex.databinding.ActivityEditDarkmodeBindingImpl;
import com.caltemex.databinding.ActivityEditFingerprintBindingImpl;
import com.caltemex.databinding.ActivityEditProfileBindingImpl;
import com.caltemex.databinding.ActivityEventDetailBindingImpl;
import com.caltemex.databinding.ActivityHomeBindingImpl;
import com.caltemex.databinding.ActivityLanguagesBindingImpl;
import com.caltemex.databinding.ActivityLoginBindingImpl;
import com.caltemex.databinding.ActivityMessageDiffusionBindingImpl;
import com.caltemex.databinding.ActivityNewsDetailBindingImpl;
import com.caltemex.databinding.ActivityNewsVideoDetailBindingImpl;
import com.caltemex.databinding.ActivityNotificationDetailBindingImpl;
import com.caltemex.databinding.ActivityOnboardingBindingImpl;
import com.caltemex.databinding.ActivityOnboardingBindingXxhdpiImpl;
import com.caltemex.databinding.ActivityOnboardingBindingXxxhdpiImpl;
import com.caltemex.databinding.ActivityPrivacySettingsBindingImpl;
import com.caltemex.databinding.ActivityPromotionDetailBindingImpl;
import com.caltemex.databinding.ActivitySplashBindingImpl;
import com.caltemex.databinding.ActivityStartBindingImpl;
import com.caltemex.databinding.ActivityUserInboxDetailBindingImpl;
import com.caltemex.databinding.ActivityUserSubscriptionsBindingImpl;
import com.caltemex.databinding.ActivityWebviewBindingImpl;
import com.caltemex.databinding.ActivityYoutubePlayerBindingImpl;
import com.caltemex.databinding.ActivityYoutubePlayerSocialBindingImpl;
import com.caltemex.databinding.AlertAppConfigBindingImpl;
import com.caltemex.databinding.AlertDisclaimerAppBindingImpl;
import com.caltemex.databinding.AlertFormConditionsBindingImpl;
import com.caltemex.databinding.ChallengeAnswerItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengeCarruselItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengePrizeItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengeWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengesListItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengesWidgetLayoutBindingImpl;
import com.caltemex.databinding.ChipsLayoutBindingImpl;
import com.caltemex.databinding.CustomLoaderBindingImpl;
import com.caltemex.databinding.CustomLoaderWidgetBindingImpl;
import com.caltemex.databinding.EventsLayoutBindingImpl;
import com.caltemex.databinding.EventsListItemLayoutBindingImpl;
import com.caltemex.databinding.EventsWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.EventsWidgetLayoutBindingImpl;
import com.caltemex.databinding.ExamsItemLayoutBindingImpl;
import com.caltemex.databinding.FragmentActionsBindingImpl;
import com.caltemex.databinding.FragmentBaseWebviewBindingImpl;
import com.caltemex.databinding.FragmentChallengeActiveDetailBindingImpl;
import com.caltemex.databinding.FragmentChallengeMultipleAnswerBindingImpl;
import com.caltemex.databinding.FragmentChallengePhotoAnswerBindingImpl;
import com.caltemex.databinding.FragmentChallengePrizeDetailBindingImpl;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBindingImpl;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBindingV26Impl;
import com.caltemex.databinding.FragmentChallengesBindingImpl;
import com.caltemex.databinding.FragmentContactInfoBindingImpl;
import com.caltemex.databinding.FragmentEventsBindingImpl;
import com.caltemex.databinding.FragmentExamsBindingImpl;
import com.caltemex.databinding.FragmentFinalNavListBindingImpl;
import com.caltemex.databinding.FragmentFormBindingImpl;
import com.caltemex.databinding.FragmentFormCustomBindingImpl;
import com.caltemex.databinding.FragmentFormDetailBindingImpl;
import com.caltemex.databinding.FragmentGeneralNotificationDetailBindingImpl;
import com.caltemex.databinding.FragmentHomeBindingImpl;
import com.caltemex.databinding.FragmentLessonsBindingImpl;
import com.caltemex.databinding.FragmentMarksBindingImpl;
import com.caltemex.databinding.FragmentMessageCreationBindingImpl;
import com.caltemex.databinding.FragmentMessageResumeBindingImpl;
import com.caltemex.databinding.FragmentMessageSelectionSubjectsBindingImpl;
import com.caltemex.databinding.FragmentMessageSendedBindingImpl;
import com.caltemex.databinding.FragmentMycalendarBindingImpl;
import com.caltemex.databinding.FragmentNavListBindingImpl;
import com.caltemex.databinding.FragmentNavTextBindingImpl;
import com.caltemex.databinding.FragmentNavTextContentBindingImpl;
import com.caltemex.databinding.FragmentNewsBindingImpl;
import com.caltemex.databinding.FragmentNotificationsBindingImpl;
import com.caltemex.databinding.FragmentOnboardingBindingImpl;
import com.caltemex.databinding.FragmentOnboardingBindingXxhdpiImpl;
import com.caltemex.databinding.FragmentOnboardingBindingXxxhdpiImpl;
import com.caltemex.databinding.FragmentPerfilBindingImpl;
import com.caltemex.databinding.FragmentPublicInfoBindingImpl;
import com.caltemex.databinding.FragmentSimpleTextBindingImpl;
import com.caltemex.databinding.FragmentSocialBindingImpl;
import com.caltemex.databinding.FragmentSocialTwitterBindingImpl;
import com.caltemex.databinding.FragmentSocialYoutubeBindingImpl;
import com.caltemex.databinding.FragmentSplashBindingImpl;
import com.caltemex.databinding.FragmentTimetableBindingImpl;
import com.caltemex.databinding.FrameNotFoundLoaderBindingImpl;
import com.caltemex.databinding.InfoNotFoundLayoutBindingImpl;
import com.caltemex.databinding.InfoWidgetNotFoundLayoutBindingImpl;
import com.caltemex.databinding.ItemContactItemBindingImpl;
import com.caltemex.databinding.ItemCustomFormfieldAreaBindingImpl;
import com.caltemex.databinding.ItemCustomFormfieldBindingImpl;
import com.caltemex.databinding.ItemEditLanguagesBindingImpl;
import com.caltemex.databinding.ItemFooterListNotificationsBindingImpl;
import com.caltemex.databinding.ItemFullImageBindingImpl;
import com.caltemex.databinding.ItemFullTextBindingImpl;
import com.caltemex.databinding.ItemHeaderCalendarDayBindingImpl;
import com.caltemex.databinding.ItemHeaderCalendarTodayBindingImpl;
import com.caltemex.databinding.ItemLessonsWidgetsGridBindingImpl;
import com.caltemex.databinding.ItemMarksSubjectBindingImpl;
import com.caltemex.databinding.ItemMessagesBindingImpl;
import com.caltemex.databinding.ItemMycalendarEventBindingImpl;
import com.caltemex.databinding.ItemNotificationsBindingImpl;
import com.caltemex.databinding.ItemNotificationsCommercialBindingImpl;
import com.caltemex.databinding.ItemPartialBindingImpl;
import com.caltemex.databinding.ItemPartialImageBindingImpl;
import com.caltemex.databinding.ItemSocialBindingImpl;
import com.caltemex.databinding.ItemSpinnerClosedBindingImpl;
import com.caltemex.databinding.ItemSpinnerOpenedBindingImpl;
import com.caltemex.databinding.ItemSubjectBindingImpl;
import com.caltemex.databinding.ItemSubjectExpandableBindingImpl;
import com.caltemex.databinding.ItemSubjectMessageSelectionBindingImpl;
import com.caltemex.databinding.ItemSubjectTimetableBindingImpl;
import com.caltemex.databinding.ItemSubscriptionCategoryBindingImpl;
import com.caltemex.databinding.ItemSuperPromoBindingImpl;
import com.caltemex.databinding.ItemTimetableDayBindingImpl;
import com.caltemex.databinding.ItemWidgetContactBindingImpl;
import com.caltemex.databinding.ItemWidgetLockedBindingImpl;
import com.caltemex.databinding.ItemWidgetSortableBindingImpl;
import com.caltemex.databinding.ItemYoutubeListVideoBindingImpl;
import com.caltemex.databinding.ListProgressLayoutBindingImpl;
import com.caltemex.databinding.NewsListItemLayoutBindingImpl;
import com.caltemex.databinding.NewsWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.NewsWidgetLayoutBindingImpl;
import com.caltemex.databinding.NotificationsPendingHomeBindingImpl;
import com.caltemex.databinding.ProgressBarBindingImpl;
import com.caltemex.databinding.PromosGlobalLayoutBindingImpl;
import com.caltemex.databinding.PromosImportantCarrouselLayoutBindingImpl;
import com.caltemex.databinding.PromosImportantItemLayoutBindingImpl;
import com.caltemex.databinding.PromosImportantLayoutBindingImpl;
import com.caltemex.databinding.PromosListItemLayoutBindingImpl;
import com.caltemex.databinding.PromosListLayoutBindingImpl;
import com.caltemex.databinding.PromosStaggeredlistItemLayoutBindingImpl;
import com.caltemex.databinding.PromosWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.PromosWidgetLayoutBindingImpl;
import com.caltemex.databinding.QreaderLayoutBindingImpl;
import com.caltemex.databinding.ReloadSessionLayoutBindingImpl;
import com.caltemex.databinding.ToolbarLayoutBindingImpl;
import com.caltemex.databinding.ViewFingerprintLoginBindingImpl;
import com.caltemex.databinding.ViewFingerprintNotConfiguredBindingImpl;
import com.caltemex.databinding.ViewFingerprintPassRecheckBindingImpl;
import com.caltemex.databinding.ViewFingerprintPassRecheckBindingV26Impl;
import com.caltemex.databinding.ViewFingerprintValidatorBindingImpl;
import com.caltemex.databinding.ViewVersionsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Retrieve the correct Generated Binder for the given layout root.
 * <p>
 * This class looks up the View's layout and finds the corresponding Binder. If
 * the layout is not known, it will return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	// layoutId here is the local code from layoutCodes (1..50), not an R.layout id
	private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View root, int layoutId, Object tag) {
		// Only codes 1 to 50 reach this switch, because getDataBinder sends a code here only when
		// (code - 1) / 50 is 0. Every value in that range has a case below. Each case label must
		// equal the number that layoutCodes gives the same layout. If only one side is renumbered,
		// a view gets the wrong binding class or fails the tag check.
		switch(layoutId) {

			// Code 1 is the value layoutCodes gives R.layout.activity_challenge_detail, and (1 -
			// 1) / 50 = 0 routes it here. As in every case, the string literal's equals is called
			// with the tag, so a tag that is not a String fails the match and reaches the throw
			// rather than a cast error.
			case 1: {
				// The tag must match exactly, including the "layout/" directory prefix and the
				// "_0" suffix. A root inflated from a different layout file but looked up under
				// this id falls through to the throw below.
				if ("layout/activity_challenge_detail_0".equals(tag)) {
					return new ActivityChallengeDetailBindingImpl(bindingComponent, root);
				}
				// No fallback binding is tried when the tag is wrong. The message includes the
				// received tag, which shows which layout file the view really came from when it
				// does not match the requested id.
				throw new IllegalArgumentException("The tag for activity_challenge_detail is invalid. Received: " + tag);
			}
			// Code 2 pairs with R.layout.activity_commercial_notification_detail in layoutCodes.
			// Each single-variant case has the same shape: one accepted tag, one binding class,
			// otherwise an IllegalArgumentException.
			case 2: {
				if ("layout/activity_commercial_notification_detail_0".equals(tag)) {
					return new ActivityCommercialNotificationDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_commercial_notification_detail is invalid. Received: " + tag);
			}
			case 3: {
				if ("layout/activity_custom_dashboard_0".equals(tag)) {
					return new ActivityCustomDashboardBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_custom_dashboard is invalid. Received: " + tag);
			}
			// Code 4, activity_edit_darkmode. Like every code from 1 to 50 it lands in bucket 0:
			// (4 - 1) / 50 = 0.
			case 4: {
				if ("layout/activity_edit_darkmode_0".equals(tag)) {
					return new ActivityEditDarkmodeBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_edit_darkmode is invalid. Received: " + tag);
			}
			case 5: {
				if ("layout/activity_edit_fingerprint_0".equals(tag)) {
					return new ActivityEditFingerprintBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_edit_fingerprint is invalid. Received: " + tag);
			}
			case 6: {
				if ("layout/activity_edit_profile_0".equals(tag)) {
					return new ActivityEditProfileBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
			}
			case 7: {
				if ("layout/activity_event_detail_0".equals(tag)) {
					return new ActivityEventDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
			}
			// Worked path: getDataBinder receives R.layout.activity_home, layoutCodes gives 8, and
			// (8 - 1) / 50 = 0 picks this method. A root tagged "layout/activity_home_0" then
			// produces an ActivityHomeBindingImpl.
			case 8: {
				if ("layout/activity_home_0".equals(tag)) {
					return new ActivityHomeBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
			}
			case 9: {
				if ("layout/activity_languages_0".equals(tag)) {
					return new ActivityLanguagesBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
			}
			case 10: {
				if ("layout/activity_login_0".equals(tag)) {
					return new ActivityLoginBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
			}
			case 11: {
				if ("layout/activity_message_diffusion_0".equals(tag)) {
					return new ActivityMessageDiffusionBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_message_diffusion is invalid. Received: " + tag);
			}
			case 12: {
				if ("layout/activity_news_detail_0".equals(tag)) {
					return new ActivityNewsDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
			}
			case 13: {
				if ("layout/activity_news_video_detail_0".equals(tag)) {
					return new ActivityNewsVideoDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_news_video_detail is invalid. Received: " + tag);
			}
			case 14: {
				if ("layout/activity_notification_detail_0".equals(tag)) {
					return new ActivityNotificationDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
			}
			// Code 15 covers three files of activity_onboarding, held in the plain, xxhdpi and
			// xxxhdpi layout directories. layoutCodes has only one entry for the layout, so the
			// variant is chosen here from the tag's directory prefix.
			case 15: {
				// A root tagged "layout-xxxhdpi/activity_onboarding_0" gets the Xxxhdpi class,
				// "layout-xxhdpi/…" gets the Xxhdpi class, and "layout/…" gets the default class.
				// Each test is an exact string match, so at most one branch can succeed and the
				// order of the three checks does not change the result.
				if ("layout-xxxhdpi/activity_onboarding_0".equals(tag)) {
					return new ActivityOnboardingBindingXxxhdpiImpl(bindingComponent, root);
				}
				if ("layout-xxhdpi/activity_onboarding_0".equals(tag)) {
					return new ActivityOnboardingBindingXxhdpiImpl(bindingComponent, root);
				}
				if ("layout/activity_onboarding_0".equals(tag)) {
					return new ActivityOnboardingBindingImpl(bindingComponent, root);
				}
				// Reached only when the tag comes from none of the three onboarding directories.
				// Adding a fourth qualified copy of this layout needs a branch here and a matching
				// tag in InnerLayoutIdLookup.
				throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
			}
			case 16: {
				if ("layout/activity_privacy_settings_0".equals(tag)) {
					return new ActivityPrivacySettingsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
			}
			case 17: {
				if ("layout/activity_promotion_detail_0".equals(tag)) {
					return new ActivityPromotionDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_promotion_detail is invalid. Received: " + tag);
			}
			case 18: {
				if ("layout/activity_splash_0".equals(tag)) {
					return new ActivitySplashBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
			}
			case 19: {
				if ("layout/activity_start_0".equals(tag)) {
					return new ActivityStartBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
			}
			case 20: {
				if ("layout/activity_user_inbox_detail_0".equals(tag)) {
					return new ActivityUserInboxDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_user_inbox_detail is invalid. Received: " + tag);
			}
			case 21: {
				if ("layout/activity_user_subscriptions_0".equals(tag)) {
					return new ActivityUserSubscriptionsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_user_subscriptions is invalid. Received: " + tag);
			}
			case 22: {
				if ("layout/activity_webview_0".equals(tag)) {
					return new ActivityWebviewBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
			}
			case 23: {
				if ("layout/activity_youtube_player_0".equals(tag)) {
					return new ActivityYoutubePlayerBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_youtube_player is invalid. Received: " + tag);
			}
			case 24: {
				if ("layout/activity_youtube_player_social_0".equals(tag)) {
					return new ActivityYoutubePlayerSocialBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for activity_youtube_player_social is invalid. Received: " + tag);
			}
			// Codes 25 to 27 are the alert_ layouts. They bind the same way as activity layouts: a
			// single accepted "layout/" tag each.
			case 25: {
				if ("layout/alert_app_config_0".equals(tag)) {
					return new AlertAppConfigBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for alert_app_config is invalid. Received: " + tag);
			}
			case 26: {
				if ("layout/alert_disclaimer_app_0".equals(tag)) {
					return new AlertDisclaimerAppBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for alert_disclaimer_app is invalid. Received: " + tag);
			}
			case 27: {
				if ("layout/alert_form_conditions_0".equals(tag)) {
					return new AlertFormConditionsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for alert_form_conditions is invalid. Received: " + tag);
			}
			// Code 28 starts the challenge item layouts, which run through code 33. Their tags are
			// distinct from the fragment_challenge… tags handled from code 44 on.
			case 28: {
				if ("layout/challenge_answer_item_layout_0".equals(tag)) {
					return new ChallengeAnswerItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for challenge_answer_item_layout is invalid. Received: " + tag);
			}
			case 29: {
				if ("layout/challenge_carrusel_item_layout_0".equals(tag)) {
					return new ChallengeCarruselItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for challenge_carrusel_item_layout is invalid. Received: " + tag);
			}
			case 30: {
				if ("layout/challenge_prize_item_layout_0".equals(tag)) {
					return new ChallengePrizeItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for challenge_prize_item_layout is invalid. Received: " + tag);
			}
			case 31: {
				if ("layout/challenge_widget_item_layout_0".equals(tag)) {
					return new ChallengeWidgetItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for challenge_widget_item_layout is invalid. Received: " + tag);
			}
			case 32: {
				if ("layout/challenges_list_item_layout_0".equals(tag)) {
					return new ChallengesListItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for challenges_list_item_layout is invalid. Received: " + tag);
			}
			case 33: {
				if ("layout/challenges_widget_layout_0".equals(tag)) {
					return new ChallengesWidgetLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for challenges_widget_layout is invalid. Received: " + tag);
			}
			case 34: {
				if ("layout/chips_layout_0".equals(tag)) {
					return new ChipsLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for chips_layout is invalid. Received: " + tag);
			}
			// Codes 35 and 36 belong to two distinct layouts, custom_loader and
			// custom_loader_widget. Both are matched on their full tag, so one name being a prefix
			// of the other cannot cause a false match.
			case 35: {
				if ("layout/custom_loader_0".equals(tag)) {
					return new CustomLoaderBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for custom_loader is invalid. Received: " + tag);
			}
			case 36: {
				if ("layout/custom_loader_widget_0".equals(tag)) {
					return new CustomLoaderWidgetBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for custom_loader_widget is invalid. Received: " + tag);
			}
			case 37: {
				if ("layout/events_layout_0".equals(tag)) {
					return new EventsLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for events_layout is invalid. Received: " + tag);
			}
			case 38: {
				if ("layout/events_list_item_layout_0".equals(tag)) {
					return new EventsListItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for events_list_item_layout is invalid. Received: " + tag);
			}
			case 39: {
				if ("layout/events_widget_item_layout_0".equals(tag)) {
					return new EventsWidgetItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for events_widget_item_layout is invalid. Received: " + tag);
			}
			case 40: {
				if ("layout/events_widget_layout_0".equals(tag)) {
					return new EventsWidgetLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for events_widget_layout is invalid. Received: " + tag);
			}
			case 41: {
				if ("layout/exams_item_layout_0".equals(tag)) {
					return new ExamsItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for exams_item_layout is invalid. Received: " + tag);
			}
			// Code 42 begins the fragment_ layouts, which continue through the second group and
			// end at code 79.
			case 42: {
				if ("layout/fragment_actions_0".equals(tag)) {
					return new FragmentActionsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_actions is invalid. Received: " + tag);
			}
			case 43: {
				if ("layout/fragment_base_webview_0".equals(tag)) {
					return new FragmentBaseWebviewBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_base_webview is invalid. Received: " + tag);
			}
			case 44: {
				if ("layout/fragment_challenge_active_detail_0".equals(tag)) {
					return new FragmentChallengeActiveDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_challenge_active_detail is invalid. Received: " + tag);
			}
			case 45: {
				if ("layout/fragment_challenge_multiple_answer_0".equals(tag)) {
					return new FragmentChallengeMultipleAnswerBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_challenge_multiple_answer is invalid. Received: " + tag);
			}
			case 46: {
				if ("layout/fragment_challenge_photo_answer_0".equals(tag)) {
					return new FragmentChallengePhotoAnswerBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_challenge_photo_answer is invalid. Received: " + tag);
			}
			case 47: {
				if ("layout/fragment_challenge_prize_detail_0".equals(tag)) {
					return new FragmentChallengePrizeDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_challenge_prize_detail is invalid. Received: " + tag);
			}
			// Code 48 has two files of fragment_challenge_unique_answer, one in the plain
			// directory and one in layout-v26.
			case 48: {
				// A "layout-v26/…" tag builds the V26 class and a plain "layout/…" tag builds the
				// default class. Both tags are registered in InnerLayoutIdLookup under the same
				// R.layout id.
				if ("layout-v26/fragment_challenge_unique_answer_0".equals(tag)) {
					return new FragmentChallengeUniqueAnswerBindingV26Impl(bindingComponent, root);
				}
				if ("layout/fragment_challenge_unique_answer_0".equals(tag)) {
					return new FragmentChallengeUniqueAnswerBindingImpl(bindingComponent, root);
				}
				// Thrown when the tag names neither of the two directories. For example, a root
				// from another layout that was looked up under this id ends here.
				throw new IllegalArgumentException("The tag for fragment_challenge_unique_answer is invalid. Received: " + tag);
			}
			case 49: {
				if ("layout/fragment_challenges_0".equals(tag)) {
					return new FragmentChallengesBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_challenges is invalid. Received: " + tag);
			}
			// Code 50 is the last code in this group: (50 - 1) / 50 = 0, whereas code 51 gives 50
			// / 50 = 1 and moves to the second group.
			case 50: {
				if ("layout/fragment_contact_info_0".equals(tag)) {
					return new FragmentContactInfoBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
			}
		}
		// Returns null for any code outside 1 to 50. Because getDataBinder dispatches by range,
		// this is not reached for any code present in layoutCodes.
		return null;
	}

	/**
	 * Builds bindings for local codes 51 to 100. Bucket 1 covers exactly these codes: (51 - 1) /
	 * 50 = 1 and (100 - 1) / 50 = 1. The codes are not rebased, so the case labels below keep
	 * their table values rather than starting again at 1.
	 */
	private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View root, int layoutId, Object tag) {
		// Every code from 51 to 100 has a case. The tag rule is the same as in the first group: an
		// exact tag match builds the binding, and any other non-null tag throws.
		switch(layoutId) {

			// Code 51, fragment_events, is the first entry past the group boundary.
			case 51: {
				if ("layout/fragment_events_0".equals(tag)) {
					return new FragmentEventsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
			}
			case 52: {
				if ("layout/fragment_exams_0".equals(tag)) {
					return new FragmentExamsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_exams is invalid. Received: " + tag);
			}
			case 53: {
				if ("layout/fragment_final_nav_list_0".equals(tag)) {
					return new FragmentFinalNavListBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_final_nav_list is invalid. Received: " + tag);
			}
			case 54: {
				if ("layout/fragment_form_0".equals(tag)) {
					return new FragmentFormBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
			}
			case 55: {
				if ("layout/fragment_form_custom_0".equals(tag)) {
					return new FragmentFormCustomBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_form_custom is invalid. Received: " + tag);
			}
			case 56: {
				if ("layout/fragment_form_detail_0".equals(tag)) {
					return new FragmentFormDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_form_detail is invalid. Received: " + tag);
			}
			case 57: {
				if ("layout/fragment_general_notification_detail_0".equals(tag)) {
					return new FragmentGeneralNotificationDetailBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_general_notification_detail is invalid. Received: " + tag);
			}
			// Code 58 pairs with fragment_home. It is a different layout from activity_home (code
			// 8), and each is checked against its own tag.
			case 58: {
				if ("layout/fragment_home_0".equals(tag)) {
					return new FragmentHomeBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
			}
			case 59: {
				if ("layout/fragment_lessons_0".equals(tag)) {
					return new FragmentLessonsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_lessons is invalid. Received: " + tag);
			}
			case 60: {
				if ("layout/fragment_marks_0".equals(tag)) {
					return new FragmentMarksBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_marks is invalid. Received: " + tag);
			}
			case 61: {
				if ("layout/fragment_message_creation_0".equals(tag)) {
					return new FragmentMessageCreationBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_message_creation is invalid. Received: " + tag);
			}
			case 62: {
				if ("layout/fragment_message_resume_0".equals(tag)) {
					return new FragmentMessageResumeBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_message_resume is invalid. Received: " + tag);
			}
			case 63: {
				if ("layout/fragment_message_selection_subjects_0".equals(tag)) {
					return new FragmentMessageSelectionSubjectsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_message_selection_subjects is invalid. Received: " + tag);
			}
			// Code 64 pairs with fragment_message_sended. The layout name is used exactly as
			// spelled in the resources, because the tag comparison depends on it.
			case 64: {
				if ("layout/fragment_message_sended_0".equals(tag)) {
					return new FragmentMessageSendedBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_message_sended is invalid. Received: " + tag);
			}
			case 65: {
				if ("layout/fragment_mycalendar_0".equals(tag)) {
					return new FragmentMycalendarBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_mycalendar is invalid. Received: " + tag);
			}
			case 66: {
				if ("layout/fragment_nav_list_0".equals(tag)) {
					return new FragmentNavListBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_nav_list is invalid. Received: " + tag);
			}
			case 67: {
				if ("layout/fragment_nav_text_0".equals(tag)) {
					return new FragmentNavTextBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_nav_text is invalid. Received: " + tag);
			}
			case 68: {
				if ("layout/fragment_nav_text_content_0".equals(tag)) {
					return new FragmentNavTextContentBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_nav_text_content is invalid. Received: " + tag);
			}
			case 69: {
				if ("layout/fragment_news_0".equals(tag)) {
					return new FragmentNewsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
			}
			case 70: {
				if ("layout/fragment_notifications_0".equals(tag)) {
					return new FragmentNotificationsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
			}
			// Code 71 has three fragment_onboarding files. The checks here run xxxhdpi, then
			// plain, then xxhdpi, which differs from the order in case 15. Because every match is
			// exact, the order has no effect on which class is built.
			case 71: {
				if ("layout-xxxhdpi/fragment_onboarding_0".equals(tag)) {
					return new FragmentOnboardingBindingXxxhdpiImpl(bindingComponent, root);
				}
				// The plain "layout/" tag yields FragmentOnboardingBindingImpl. The
				// density-qualified tags yield their own classes, even though all three share the
				// one R.layout.fragment_onboarding id.
				if ("layout/fragment_onboarding_0".equals(tag)) {
					return new FragmentOnboardingBindingImpl(bindingComponent, root);
				}
				if ("layout-xxhdpi/fragment_onboarding_0".equals(tag)) {
					return new FragmentOnboardingBindingXxhdpiImpl(bindingComponent, root);
				}
				// Reached only when the tag names none of the three onboarding directories.
				throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
			}
			case 72: {
				if ("layout/fragment_perfil_0".equals(tag)) {
					return new FragmentPerfilBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_perfil is invalid. Received: " + tag);
			}
			case 73: {
				if ("layout/fragment_public_info_0".equals(tag)) {
					return new FragmentPublicInfoBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_public_info is invalid. Received: " + tag);
			}
			case 74: {
				if ("layout/fragment_simple_text_0".equals(tag)) {
					return new FragmentSimpleTextBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_simple_text is invalid. Received: " + tag);
			}
			case 75: {
				if ("layout/fragment_social_0".equals(tag)) {
					return new FragmentSocialBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
			}
			case 76: {
				if ("layout/fragment_social_twitter_0".equals(tag)) {
					return new FragmentSocialTwitterBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_social_twitter is invalid. Received: " + tag);
			}
			case 77: {
				if ("layout/fragment_social_youtube_0".equals(tag)) {
					return new FragmentSocialYoutubeBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_social_youtube is invalid. Received: " + tag);
			}
			case 78: {
				if ("layout/fragment_splash_0".equals(tag)) {
					return new FragmentSplashBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
			}
			case 79: {
				if ("layout/fragment_timetable_0".equals(tag)) {
					return new FragmentTimetableBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for fragment_timetable is invalid. Received: " + tag);
			}
			// Codes 80 to 82 are the not-found and loader placeholder layouts. They bind like any
			// other single-variant layout.
			case 80: {
				if ("layout/frame_not_found_loader_0".equals(tag)) {
					return new FrameNotFoundLoaderBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for frame_not_found_loader is invalid. Received: " + tag);
			}
			case 81: {
				if ("layout/info_not_found_layout_0".equals(tag)) {
					return new InfoNotFoundLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for info_not_found_layout is invalid. Received: " + tag);
			}
			case 82: {
				if ("layout/info_widget_not_found_layout_0".equals(tag)) {
					return new InfoWidgetNotFoundLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for info_widget_not_found_layout is invalid. Received: " + tag);
			}
			// Code 83 starts the item_ layouts, which continue into the third group up to code
			// 113.
			case 83: {
				if ("layout/item_contact_item_0".equals(tag)) {
					return new ItemContactItemBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_contact_item is invalid. Received: " + tag);
			}
			case 84: {
				if ("layout/item_custom_formfield_0".equals(tag)) {
					return new ItemCustomFormfieldBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_custom_formfield is invalid. Received: " + tag);
			}
			case 85: {
				if ("layout/item_custom_formfield_area_0".equals(tag)) {
					return new ItemCustomFormfieldAreaBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_custom_formfield_area is invalid. Received: " + tag);
			}
			case 86: {
				if ("layout/item_edit_languages_0".equals(tag)) {
					return new ItemEditLanguagesBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_edit_languages is invalid. Received: " + tag);
			}
			case 87: {
				if ("layout/item_footer_list_notifications_0".equals(tag)) {
					return new ItemFooterListNotificationsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_footer_list_notifications is invalid. Received: " + tag);
			}
			case 88: {
				if ("layout/item_full_image_0".equals(tag)) {
					return new ItemFullImageBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_full_image is invalid. Received: " + tag);
			}
			case 89: {
				if ("layout/item_full_text_0".equals(tag)) {
					return new ItemFullTextBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_full_text is invalid. Received: " + tag);
			}
			case 90: {
				if ("layout/item_header_calendar_day_0".equals(tag)) {
					return new ItemHeaderCalendarDayBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_header_calendar_day is invalid. Received: " + tag);
			}
			case 91: {
				if ("layout/item_header_calendar_today_0".equals(tag)) {
					return new ItemHeaderCalendarTodayBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_header_calendar_today is invalid. Received: " + tag);
			}
			case 92: {
				if ("layout/item_lessons_widgets_grid_0".equals(tag)) {
					return new ItemLessonsWidgetsGridBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_lessons_widgets_grid is invalid. Received: " + tag);
			}
			case 93: {
				if ("layout/item_marks_subject_0".equals(tag)) {
					return new ItemMarksSubjectBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_marks_subject is invalid. Received: " + tag);
			}
			case 94: {
				if ("layout/item_messages_0".equals(tag)) {
					return new ItemMessagesBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_messages is invalid. Received: " + tag);
			}
			case 95: {
				if ("layout/item_mycalendar_event_0".equals(tag)) {
					return new ItemMycalendarEventBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_mycalendar_event is invalid. Received: " + tag);
			}
			case 96: {
				if ("layout/item_notifications_0".equals(tag)) {
					return new ItemNotificationsBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
			}
			case 97: {
				if ("layout/item_notifications_commercial_0".equals(tag)) {
					return new ItemNotificationsCommercialBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_notifications_commercial is invalid. Received: " + tag);
			}
			case 98: {
				if ("layout/item_partial_0".equals(tag)) {
					return new ItemPartialBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_partial is invalid. Received: " + tag);
			}
			case 99: {
				if ("layout/item_partial_image_0".equals(tag)) {
					return new ItemPartialImageBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_partial_image is invalid. Received: " + tag);
			}
			// Code 100 is the last code in this group: (100 - 1) / 50 = 1. Code 101 gives 100 / 50
			// = 2 and moves to the third group.
			case 100: {
				if ("layout/item_social_0".equals(tag)) {
					return new ItemSocialBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_social is invalid. Received: " + tag);
			}
		}
		// Null for any code outside 51 to 100. getDataBinder never passes such a code here.
		return null;
	}

	/**
	 * Builds bindings for local codes 101 to 136, which form bucket 2: (101 - 1) / 50 = 2 and (136
	 * - 1) / 50 = 2. Codes 137 to 150 would also map to bucket 2, but they have no case and would
	 * end at the final null.
	 */
	private final ViewDataBinding createThirdGroupBinding(DataBindingComponent bindingComponent, View root, int layoutId, Object tag) {
		// The case labels here run from 101 to 136 and must stay in step with the last 36 entries
		// of layoutCodes.
		switch(layoutId) {

			// Code 101, item_spinner_closed, is the first code in bucket 2.
			case 101: {
				if ("layout/item_spinner_closed_0".equals(tag)) {
					return new ItemSpinnerClosedBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_spinner_closed is invalid. Received: " + tag);
			}
			case 102: {
				if ("layout/item_spinner_opened_0".equals(tag)) {
					return new ItemSpinnerOpenedBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_spinner_opened is invalid. Received: " + tag);
			}
			case 103: {
				if ("layout/item_subject_0".equals(tag)) {
					return new ItemSubjectBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
			}
			case 104: {
				if ("layout/item_subject_expandable_0".equals(tag)) {
					return new ItemSubjectExpandableBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_subject_expandable is invalid. Received: " + tag);
			}
			case 105: {
				if ("layout/item_subject_message_selection_0".equals(tag)) {
					return new ItemSubjectMessageSelectionBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_subject_message_selection is invalid. Received: " + tag);
			}
			case 106: {
				if ("layout/item_subject_timetable_0".equals(tag)) {
					return new ItemSubjectTimetableBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_subject_timetable is invalid. Received: " + tag);
			}
			case 107: {
				if ("layout/item_subscription_category_0".equals(tag)) {
					return new ItemSubscriptionCategoryBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_subscription_category is invalid. Received: " + tag);
			}
			case 108: {
				if ("layout/item_super_promo_0".equals(tag)) {
					return new ItemSuperPromoBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_super_promo is invalid. Received: " + tag);
			}
			case 109: {
				if ("layout/item_timetable_day_0".equals(tag)) {
					return new ItemTimetableDayBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_timetable_day is invalid. Received: " + tag);
			}
			case 110: {
				if ("layout/item_widget_contact_0".equals(tag)) {
					return new ItemWidgetContactBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_widget_contact is invalid. Received: " + tag);
			}
			case 111: {
				if ("layout/item_widget_locked_0".equals(tag)) {
					return new ItemWidgetLockedBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_widget_locked is invalid. Received: " + tag);
			}
			case 112: {
				if ("layout/item_widget_sortable_0".equals(tag)) {
					return new ItemWidgetSortableBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_widget_sortable is invalid. Received: " + tag);
			}
			case 113: {
				if ("layout/item_youtube_list_video_0".equals(tag)) {
					return new ItemYoutubeListVideoBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for item_youtube_list_video is invalid. Received: " + tag);
			}
			// Code 114 ends the item_ series. The list, news, notification and promo layouts
			// follow.
			case 114: {
				if ("layout/list_progress_layout_0".equals(tag)) {
					return new ListProgressLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for list_progress_layout is invalid. Received: " + tag);
			}
			case 115: {
				if ("layout/news_list_item_layout_0".equals(tag)) {
					return new NewsListItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for news_list_item_layout is invalid. Received: " + tag);
			}
			case 116: {
				if ("layout/news_widget_item_layout_0".equals(tag)) {
					return new NewsWidgetItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for news_widget_item_layout is invalid. Received: " + tag);
			}
			case 117: {
				if ("layout/news_widget_layout_0".equals(tag)) {
					return new NewsWidgetLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for news_widget_layout is invalid. Received: " + tag);
			}
			case 118: {
				if ("layout/notifications_pending_home_0".equals(tag)) {
					return new NotificationsPendingHomeBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for notifications_pending_home is invalid. Received: " + tag);
			}
			case 119: {
				if ("layout/progress_bar_0".equals(tag)) {
					return new ProgressBarBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
			}
			// Codes 120 to 128 are the promos_ layouts. Each has its own tag and binding class, so
			// none shares a case with another.
			case 120: {
				if ("layout/promos_global_layout_0".equals(tag)) {
					return new PromosGlobalLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_global_layout is invalid. Received: " + tag);
			}
			case 121: {
				if ("layout/promos_important_carrousel_layout_0".equals(tag)) {
					return new PromosImportantCarrouselLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_important_carrousel_layout is invalid. Received: " + tag);
			}
			case 122: {
				if ("layout/promos_important_item_layout_0".equals(tag)) {
					return new PromosImportantItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_important_item_layout is invalid. Received: " + tag);
			}
			case 123: {
				if ("layout/promos_important_layout_0".equals(tag)) {
					return new PromosImportantLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_important_layout is invalid. Received: " + tag);
			}
			case 124: {
				if ("layout/promos_list_item_layout_0".equals(tag)) {
					return new PromosListItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_list_item_layout is invalid. Received: " + tag);
			}
			case 125: {
				if ("layout/promos_list_layout_0".equals(tag)) {
					return new PromosListLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_list_layout is invalid. Received: " + tag);
			}
			case 126: {
				if ("layout/promos_staggeredlist_item_layout_0".equals(tag)) {
					return new PromosStaggeredlistItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_staggeredlist_item_layout is invalid. Received: " + tag);
			}
			case 127: {
				if ("layout/promos_widget_item_layout_0".equals(tag)) {
					return new PromosWidgetItemLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_widget_item_layout is invalid. Received: " + tag);
			}
			case 128: {
				if ("layout/promos_widget_layout_0".equals(tag)) {
					return new PromosWidgetLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for promos_widget_layout is invalid. Received: " + tag);
			}
			case 129: {
				if ("layout/qreader_layout_0".equals(tag)) {
					return new QreaderLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for qreader_layout is invalid. Received: " + tag);
			}
			case 130: {
				if ("layout/reload_session_layout_0".equals(tag)) {
					return new ReloadSessionLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for reload_session_layout is invalid. Received: " + tag);
			}
			case 131: {
				if ("layout/toolbar_layout_0".equals(tag)) {
					return new ToolbarLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
			}
			case 132: {
				if ("layout/view_fingerprint_login_0".equals(tag)) {
					return new ViewFingerprintLoginBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for view_fingerprint_login is invalid. Received: " + tag);
			}
			case 133: {
				if ("layout/view_fingerprint_not_configured_0".equals(tag)) {
					return new ViewFingerprintNotConfiguredBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for view_fingerprint_not_configured is invalid. Received: " + tag);
			}
			// Code 134 has two view_fingerprint_pass_recheck files, one in the plain directory and
			// one in layout-v26.
			case 134: {
				// The plain tag is tested first and the v26 tag second. Only one can equal the
				// received tag, so each variant always gets its own class regardless of this
				// order.
				if ("layout/view_fingerprint_pass_recheck_0".equals(tag)) {
					return new ViewFingerprintPassRecheckBindingImpl(bindingComponent, root);
				}
				if ("layout-v26/view_fingerprint_pass_recheck_0".equals(tag)) {
					return new ViewFingerprintPassRecheckBindingV26Impl(bindingComponent, root);
				}
				// Thrown when the tag names neither directory of view_fingerprint_pass_recheck.
				throw new IllegalArgumentException("The tag for view_fingerprint_pass_recheck is invalid. Received: " + tag);
			}
			case 135: {
				if ("layout/view_fingerprint_validator_0".equals(tag)) {
					return new ViewFingerprintValidatorBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for view_fingerprint_validator is invalid. Received: " + tag);
			}
			// Code 136 is the highest code. A new layout would need code 137 here, a layoutCodes
			// entry with that value, a larger table capacity and its tag in InnerLayoutIdLookup.
			case 136: {
				if ("layout/view_versions_layout_0".equals(tag)) {
					return new ViewVersionsLayoutBindingImpl(bindingComponent, root);
				}
				throw new IllegalArgumentException("The tag for view_versions_layout is invalid. Received: " + tag);
			}
		}
		// Null for codes outside 101 to 136.
		return null;
	}

  /**
   * Maps R.layout ids to local codes. The initial capacity of 136 equals the number of entries. No
   * layout is given code 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "no layout of this module".
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(136);

  static {
    // The codes run from 1 to 136 without gaps, so the three buckets of 50 cover them fully. Each
    // value must equal the case label of the same layout in its group method.
    layoutCodes.put(com.caltemex.R.layout.activity_challenge_detail, 1);
    layoutCodes.put(com.caltemex.R.layout.activity_commercial_notification_detail, 2);
    layoutCodes.put(com.caltemex.R.layout.activity_custom_dashboard, 3);
    layoutCodes.put(com.caltemex.R.layout.activity_edit_darkmode, 4);
    layoutCodes.put(com.caltemex.R.layout.activity_edit_fingerprint, 5);
    layoutCodes.put(com.caltemex.R.layout.activity_edit_profile, 6);
    layoutCodes.put(com.caltemex.R.layout.activity_event_detail, 7);
    layoutCodes.put(com.caltemex.R.layout.activity_home, 8);
    layoutCodes.put(com.caltemex.R.layout.activity_languages, 9);
    layoutCodes.put(com.caltemex.R.layout.activity_login, 10);
    layoutCodes.put(com.caltemex.R.layout.activity_message_diffusion, 11);
    layoutCodes.put(com.caltemex.R.layout.activity_news_detail, 12);
    layoutCodes.put(com.caltemex.R.layout.activity_news_video_detail, 13);
    layoutCodes.put(com.caltemex.R.layout.activity_notification_detail, 14);
    // There is one entry for activity_onboarding even though three files exist. The file is told
    // apart later by the view tag, not by the id.
    layoutCodes.put(com.caltemex.R.layout.activity_onboarding, 15);
    layoutCodes.put(com.caltemex.R.layout.activity_privacy_settings, 16);
    layoutCodes.put(com.caltemex.R.layout.activity_promotion_detail, 17);
    layoutCodes.put(com.caltemex.R.layout.activity_splash, 18);
    layoutCodes.put(com.caltemex.R.layout.activity_start, 19);
    layoutCodes.put(com.caltemex.R.layout.activity_user_inbox_detail, 20);
    layoutCodes.put(com.caltemex.R.layout.activity_user_subscriptions, 21);
    layoutCodes.put(com.caltemex.R.layout.activity_webview, 22);
    layoutCodes.put(com.caltemex.R.layout.activity_youtube_player, 23);
    layoutCodes.put(com.caltemex.R.layout.activity_youtube_player_social, 24);
    layoutCodes.put(com.caltemex.R.layout.alert_app_config, 25);
    layoutCodes.put(com.caltemex.R.layout.alert_disclaimer_app, 26);
    layoutCodes.put(com.caltemex.R.layout.alert_form_conditions, 27);
    layoutCodes.put(com.caltemex.R.layout.challenge_answer_item_layout, 28);
    layoutCodes.put(com.caltemex.R.layout.challenge_carrusel_item_layout, 29);
    layoutCodes.put(com.caltemex.R.layout.challenge_prize_item_layout, 30);
    layoutCodes.put(com.caltemex.R.layout.challenge_widget_item_layout, 31);
    layoutCodes.put(com.caltemex.R.layout.challenges_list_item_layout, 32);
    layoutCodes.put(com.caltemex.R.layout.challenges_widget_layout, 33);
    layoutCodes.put(com.caltemex.R.layout.chips_layout, 34);
    layoutCodes.put(com.caltemex.R.layout.custom_loader, 35);
    layoutCodes.put(com.caltemex.R.layout.custom_loader_widget, 36);
    layoutCodes.put(com.caltemex.R.layout.events_layout, 37);
    layoutCodes.put(com.caltemex.R.layout.events_list_item_layout, 38);
    layoutCodes.put(com.caltemex.R.layout.events_widget_item_layout, 39);
    layoutCodes.put(com.caltemex.R.layout.events_widget_layout, 40);
    layoutCodes.put(com.caltemex.R.layout.exams_item_layout, 41);
    layoutCodes.put(com.caltemex.R.layout.fragment_actions, 42);
    layoutCodes.put(com.caltemex.R.layout.fragment_base_webview, 43);
    layoutCodes.put(com.caltemex.R.layout.fragment_challenge_active_detail, 44);
    layoutCodes.put(com.caltemex.R.layout.fragment_challenge_multiple_answer, 45);
    layoutCodes.put(com.caltemex.R.layout.fragment_challenge_photo_answer, 46);
    layoutCodes.put(com.caltemex.R.layout.fragment_challenge_prize_detail, 47);
    // fragment_challenge_unique_answer also has a single entry, code 48. Its layout-v26 variant is
    // resolved by tag in the first group method.
    layoutCodes.put(com.caltemex.R.layout.fragment_challenge_unique_answer, 48);
    layoutCodes.put(com.caltemex.R.layout.fragment_challenges, 49);
    // Code 50 is the last code in bucket 0.
    layoutCodes.put(com.caltemex.R.layout.fragment_contact_info, 50);
    // Code 51 is the first code in bucket 1.
    layoutCodes.put(com.caltemex.R.layout.fragment_events, 51);
    layoutCodes.put(com.caltemex.R.layout.fragment_exams, 52);
    layoutCodes.put(com.caltemex.R.layout.fragment_final_nav_list, 53);
    layoutCodes.put(com.caltemex.R.layout.fragment_form, 54);
    layoutCodes.put(com.caltemex.R.layout.fragment_form_custom, 55);
    layoutCodes.put(com.caltemex.R.layout.fragment_form_detail, 56);
    layoutCodes.put(com.caltemex.R.layout.fragment_general_notification_detail, 57);
    layoutCodes.put(com.caltemex.R.layout.fragment_home, 58);
    layoutCodes.put(com.caltemex.R.layout.fragment_lessons, 59);
    layoutCodes.put(com.caltemex.R.layout.fragment_marks, 60);
    layoutCodes.put(com.caltemex.R.layout.fragment_message_creation, 61);
    layoutCodes.put(com.caltemex.R.layout.fragment_message_resume, 62);
    layoutCodes.put(com.caltemex.R.layout.fragment_message_selection_subjects, 63);
    layoutCodes.put(com.caltemex.R.layout.fragment_message_sended, 64);
    layoutCodes.put(com.caltemex.R.layout.fragment_mycalendar, 65);
    layoutCodes.put(com.caltemex.R.layout.fragment_nav_list, 66);
    layoutCodes.put(com.caltemex.R.layout.fragment_nav_text, 67);
    layoutCodes.put(com.caltemex.R.layout.fragment_nav_text_content, 68);
    layoutCodes.put(com.caltemex.R.layout.fragment_news, 69);
    layoutCodes.put(com.caltemex.R.layout.fragment_notifications, 70);
    // A single code, 71, serves all three fragment_onboarding files.
    layoutCodes.put(com.caltemex.R.layout.fragment_onboarding, 71);
    layoutCodes.put(com.caltemex.R.layout.fragment_perfil, 72);
    layoutCodes.put(com.caltemex.R.layout.fragment_public_info, 73);
    layoutCodes.put(com.caltemex.R.layout.fragment_simple_text, 74);
    layoutCodes.put(com.caltemex.R.layout.fragment_social, 75);
    layoutCodes.put(com.caltemex.R.layout.fragment_social_twitter, 76);
    layoutCodes.put(com.caltemex.R.layout.fragment_social_youtube, 77);
    layoutCodes.put(com.caltemex.R.layout.fragment_splash, 78);
    layoutCodes.put(com.caltemex.R.layout.fragment_timetable, 79);
    layoutCodes.put(com.caltemex.R.layout.frame_not_found_loader, 80);
    layoutCodes.put(com.caltemex.R.layout.info_not_found_layout, 81);
    layoutCodes.put(com.caltemex.R.layout.info_widget_not_found_layout, 82);
    layoutCodes.put(com.caltemex.R.layout.item_contact_item, 83);
    layoutCodes.put(com.caltemex.R.layout.item_custom_formfield, 84);
    layoutCodes.put(com.caltemex.R.layout.item_custom_formfield_area, 85);
    layoutCodes.put(com.caltemex.R.layout.item_edit_languages, 86);
    layoutCodes.put(com.caltemex.R.layout.item_footer_list_notifications, 87);
    layoutCodes.put(com.caltemex.R.layout.item_full_image, 88);
    layoutCodes.put(com.caltemex.R.layout.item_full_text, 89);
    layoutCodes.put(com.caltemex.R.layout.item_header_calendar_day, 90);
    layoutCodes.put(com.caltemex.R.layout.item_header_calendar_today, 91);
    layoutCodes.put(com.caltemex.R.layout.item_lessons_widgets_grid, 92);
    layoutCodes.put(com.caltemex.R.layout.item_marks_subject, 93);
    layoutCodes.put(com.caltemex.R.layout.item_messages, 94);
    layoutCodes.put(com.caltemex.R.layout.item_mycalendar_event, 95);
    layoutCodes.put(com.caltemex.R.layout.item_notifications, 96);
    layoutCodes.put(com.caltemex.R.layout.item_notifications_commercial, 97);
    layoutCodes.put(com.caltemex.R.layout.item_partial, 98);
    layoutCodes.put(com.caltemex.R.layout.item_partial_image, 99);
    // Code 100 is the last code in bucket 1.
    layoutCodes.put(com.caltemex.R.layout.item_social, 100);
    // Code 101 is the first code in bucket 2.
    layoutCodes.put(com.caltemex.R.layout.item_spinner_closed, 101);
    layoutCodes.put(com.caltemex.R.layout.item_spinner_opened, 102);
    layoutCodes.put(com.caltemex.R.layout.item_subject, 103);
    layoutCodes.put(com.caltemex.R.layout.item_subject_expandable, 104);
    layoutCodes.put(com.caltemex.R.layout.item_subject_message_selection, 105);
    layoutCodes.put(com.caltemex.R.layout.item_subject_timetable, 106);
    layoutCodes.put(com.caltemex.R.layout.item_subscription_category, 107);
    layoutCodes.put(com.caltemex.R.layout.item_super_promo, 108);
    layoutCodes.put(com.caltemex.R.layout.item_timetable_day, 109);
    layoutCodes.put(com.caltemex.R.layout.item_widget_contact, 110);
    layoutCodes.put(com.caltemex.R.layout.item_widget_locked, 111);
    layoutCodes.put(com.caltemex.R.layout.item_widget_sortable, 112);
    layoutCodes.put(com.caltemex.R.layout.item_youtube_list_video, 113);
    layoutCodes.put(com.caltemex.R.layout.list_progress_layout, 114);
    layoutCodes.put(com.caltemex.R.layout.news_list_item_layout, 115);
    layoutCodes.put(com.caltemex.R.layout.news_widget_item_layout, 116);
    layoutCodes.put(com.caltemex.R.layout.news_widget_layout, 117);
    layoutCodes.put(com.caltemex.R.layout.notifications_pending_home, 118);
    layoutCodes.put(com.caltemex.R.layout.progress_bar, 119);
    layoutCodes.put(com.caltemex.R.layout.promos_global_layout, 120);
    layoutCodes.put(com.caltemex.R.layout.promos_important_carrousel_layout, 121);
    layoutCodes.put(com.caltemex.R.layout.promos_important_item_layout, 122);
    layoutCodes.put(com.caltemex.R.layout.promos_important_layout, 123);
    layoutCodes.put(com.caltemex.R.layout.promos_list_item_layout, 124);
    layoutCodes.put(com.caltemex.R.layout.promos_list_layout, 125);
    layoutCodes.put(com.caltemex.R.layout.promos_staggeredlist_item_layout, 126);
    layoutCodes.put(com.caltemex.R.layout.promos_widget_item_layout, 127);
    layoutCodes.put(com.caltemex.R.layout.promos_widget_layout, 128);
    layoutCodes.put(com.caltemex.R.layout.qreader_layout, 129);
    layoutCodes.put(com.caltemex.R.layout.reload_session_layout, 130);
    layoutCodes.put(com.caltemex.R.layout.toolbar_layout, 131);
    layoutCodes.put(com.caltemex.R.layout.view_fingerprint_login, 132);
    layoutCodes.put(com.caltemex.R.layout.view_fingerprint_not_configured, 133);
    // Code 134 serves both files of view_fingerprint_pass_recheck.
    layoutCodes.put(com.caltemex.R.layout.view_fingerprint_pass_recheck, 134);
    layoutCodes.put(com.caltemex.R.layout.view_fingerprint_validator, 135);
    // Code 136 is the highest entry. It still maps to bucket 2 because (136 - 1) / 50 = 2.
    layoutCodes.put(com.caltemex.R.layout.view_versions_layout, 136);
  }

  /**
   * Turns an R.layout id and its inflated root into a binding. It looks up the local code,
   * requires a tag, and dispatches to a group method by bucket. Example: R.layout.fragment_news
   * gives 69, (69 - 1) / 50 = 1, so createSecondGroupBinding builds FragmentNewsBindingImpl when
   * the tag is "layout/fragment_news_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
	// Ids missing from layoutCodes come back as 0, for example a layout belonging to another
	// module.
	int localizedLayoutId = layoutCodes.get(layoutId);
	// Only positive codes proceed. For an unknown id the method returns null without reading the
	// tag, which leaves the id to other mappers such as those from collectDependencies.
	if(localizedLayoutId > 0) {
	  // The tag is read only after the id is known to belong to this module. Views from other
	  // modules are never required to carry a tag here.
	  final Object tag = view.getTag();
	  // A known layout whose root has no tag throws RuntimeException before any group method runs.
	  // A non-null tag that matches no case throws IllegalArgumentException inside the group
	  // method instead.
	  if(tag == null) {
		throw new RuntimeException("view must have a tag");
	  }
	  // Integer division gives buckets of 50: codes 1 to 50 give 0, 51 to 100 give 1, and 101 to
	  // 136 give 2. The code is passed on unchanged, so each group's case labels keep the table
	  // values.
	  switch((localizedLayoutId - 1) / 50) {
		case 0: {
		    return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
		}
		case 1: {
		    return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
		}
		case 2: {
		    return createThirdGroupBinding(bindingComponent, view, localizedLayoutId, tag);
		}
	  }
	}
	// Reached for ids without a code, or for a bucket above 2, which no current code produces.
	return null;
  }

  /**
   * Handles a layout whose binding spans several root views. It only validates the input and
   * returns a binding in no case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
	// A null or empty array returns null before any lookup, so views[0] is read only when it
	// exists.
	if(views == null || views.length == 0) {
	  return null;
	}
	// The same table as the single-view overload. A missing id gives 0 and skips the tag check.
	int localizedLayoutId = layoutCodes.get(layoutId);
	if(localizedLayoutId > 0) {
	  // Only the first view's tag is checked. For a known layout, a null tag on that view throws
	  // RuntimeException, and the tags of the other views are never read.
	  final Object tag = views[0].getTag();
	  if(tag == null) {
		throw new RuntimeException("view must have a tag");
	  }
	}
	// Every path that does not throw ends here with null, whether the layout is known or not.
	return null;
  }

  /**
   * Maps a root tag such as "layout/activity_home_0" to its R.layout id. It returns 0 when no id
   * applies.
   */
  @Override
  public int getLayoutId(String tag) {
	// A null tag returns 0 without touching the map.
	if (tag == null) {
		return 0;
	}
	// Several tags can give the same id. For example, "layout-v26/view_fingerprint_pass_recheck_0"
	// and "layout/view_fingerprint_pass_recheck_0" both return
	// R.layout.view_fingerprint_pass_recheck.
	Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
	// The null check comes before unboxing, so an unknown tag yields 0 rather than a
	// NullPointerException from the conditional's int conversion.
	return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding index. Indexes 0 to 4 give their names, and any other index
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
  	return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call builds a new two-element list. The capacity of 2 matches the two mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
  	ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
  	// The mapper from the androidx data binding base adapters library, for binding indexes and
  	// layouts that are defined there.
  	result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
	// The mapper of another module. Layout ids missing from layoutCodes, which getDataBinder
	// answers with null, may be resolved by this mapper.
	result.add(new net.cyritro.libuniversiacore.DataBinderMapperImpl());
  	return result;
  }

  /**
   * A nested holder class, so the name table is filled on first use of sKeys rather than when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds five entries, indexes 0 to 4, in a table created with capacity 6. The index is the
     * key, and the name is the value that convertBrIdToString returns.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 is given the name "_all". The remaining names follow at indexes 1 to 4.
      sKeys.put(0, "_all");
      sKeys.put(1, "homeinfo");
      sKeys.put(2, "size");
      sKeys.put(3, "challenges");
      sKeys.put(4, "publicinfo");
    }
  }

  /**
   * Maps every tag the group methods accept back to its R.layout id. It is a holder class, so the
   * map is built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 142 entries: one for each of the 136 layouts plus six extra variant tags. These are
     * two for activity_onboarding, two for fragment_onboarding, and one layout-v26 tag each for
     * fragment_challenge_unique_answer and view_fingerprint_pass_recheck. A tag accepted by a
     * group case but missing here would make getLayoutId return 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(142);

    static {
      // Each key is the exact string a root's tag must equal in the matching group case, including
      // the directory prefix and the "_0" suffix.
      sKeys.put("layout/activity_challenge_detail_0", com.caltemex.R.layout.activity_challenge_detail);
      sKeys.put("layout/activity_commercial_notification_detail_0", com.caltemex.R.layout.activity_commercial_notification_detail);
      sKeys.put("layout/activity_custom_dashboard_0", com.caltemex.R.layout.activity_custom_dashboard);
      sKeys.put("layout/activity_edit_darkmode_0", com.caltemex.R.layout.activity_edit_darkmode);
      sKeys.put("layout/activity_edit_fingerprint_0", com.caltemex.R.layout.activity_edit_fingerprint);
      sKeys.put("layout/activity_edit_profile_0", com.caltemex.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_event_detail_0", com.caltemex.R.layout.activity_event_detail);
      sKeys.put("layout/activity_home_0", com.caltemex.R.layout.activity_home);
      sKeys.put("layout/activity_languages_0", com.caltemex.R.layout.activity_languages);
      sKeys.put("layout/activity_login_0", com.caltemex.R.layout.activity_login);
      sKeys.put("layout/activity_message_diffusion_0", com.caltemex.R.layout.activity_message_diffusion);
      sKeys.put("layout/activity_news_detail_0", com.caltemex.R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_video_detail_0", com.caltemex.R.layout.activity_news_video_detail);
      sKeys.put("layout/activity_notification_detail_0", com.caltemex.R.layout.activity_notification_detail);
      // Three keys map to R.layout.activity_onboarding: the xxxhdpi, xxhdpi and plain tags. Case
      // 15 tells them apart when building the binding.
      sKeys.put("layout-xxxhdpi/activity_onboarding_0", com.caltemex.R.layout.activity_onboarding);
      sKeys.put("layout-xxhdpi/activity_onboarding_0", com.caltemex.R.layout.activity_onboarding);
      sKeys.put("layout/activity_onboarding_0", com.caltemex.R.layout.activity_onboarding);
      sKeys.put("layout/activity_privacy_settings_0", com.caltemex.R.layout.activity_privacy_settings);
      sKeys.put("layout/activity_promotion_detail_0", com.caltemex.R.layout.activity_promotion_detail);
      sKeys.put("layout/activity_splash_0", com.caltemex.R.layout.activity_splash);
      sKeys.put("layout/activity_start_0", com.caltemex.R.layout.activity_start);
      sKeys.put("layout/activity_user_inbox_detail_0", com.caltemex.R.layout.activity_user_inbox_detail);
      sKeys.put("layout/activity_user_subscriptions_0", com.caltemex.R.layout.activity_user_subscriptions);
      sKeys.put("layout/activity_webview_0", com.caltemex.R.layout.activity_webview);
      sKeys.put("layout/activity_youtube_player_0", com.caltemex.R.layout.activity_youtube_player);
      sKeys.put("layout/activity_youtube_player_social_0", com.caltemex.R.layout.activity_youtube_player_social);
      sKeys.put("layout/alert_app_config_0", com.caltemex.R.layout.alert_app_config);
      sKeys.put("layout/alert_disclaimer_app_0", com.caltemex.R.layout.alert_disclaimer_app);
      sKeys.put("layout/alert_form_conditions_0", com.caltemex.R.layout.alert_form_conditions);
      sKeys.put("layout/challenge_answer_item_layout_0", com.caltemex.R.layout.challenge_answer_item_layout);
      sKeys.put("layout/challenge_carrusel_item_layout_0", com.caltemex.R.layout.challenge_carrusel_item_layout);
      sKeys.put("layout/challenge_prize_item_layout_0", com.caltemex.R.layout.challenge_prize_item_layout);
      sKeys.put("layout/challenge_widget_item_layout_0", com.caltemex.R.layout.challenge_widget_item_layout);
      sKeys.put("layout/challenges_list_item_layout_0", com.caltemex.R.layout.challenges_list_item_layout);
      sKeys.put("layout/challenges_widget_layout_0", com.caltemex.R.layout.challenges_widget_layout);
      sKeys.put("layout/chips_layout_0", com.caltemex.R.layout.chips_layout);
      sKeys.put("layout/custom_loader_0", com.caltemex.R.layout.custom_loader);
      sKeys.put("layout/custom_loader_widget_0", com.caltemex.R.layout.custom_loader_widget);
      sKeys.put("layout/events_layout_0", com.caltemex.R.layout.events_layout);
      sKeys.put("layout/events_list_item_layout_0", com.caltemex.R.layout.events_list_item_layout);
      sKeys.put("layout/events_widget_item_layout_0", com.caltemex.R.layout.events_widget_item_layout);
      sKeys.put("layout/events_widget_layout_0", com.caltemex.R.layout.events_widget_layout);
      sKeys.put("layout/exams_item_layout_0", com.caltemex.R.layout.exams_item_layout);
      sKeys.put("layout/fragment_actions_0", com.caltemex.R.layout.fragment_actions);
      sKeys.put("layout/fragment_base_webview_0", com.caltemex.R.layout.fragment_base_webview);
      sKeys.put("layout/fragment_challenge_active_detail_0", com.caltemex.R.layout.fragment_challenge_active_detail);
      sKeys.put("layout/fragment_challenge_multiple_answer_0", com.caltemex.R.layout.fragment_challenge_multiple_answer);
      sKeys.put("layout/fragment_challenge_photo_answer_0", com.caltemex.R.layout.fragment_challenge_photo_answer);
      sKeys.put("layout/fragment_challenge_prize_detail_0", com.caltemex.R.layout.fragment_challenge_prize_detail);
      // Both the layout-v26 tag and the plain tag map to
      // R.layout.fragment_challenge_unique_answer. Case 48 builds a different class for each.
      sKeys.put("layout-v26/fragment_challenge_unique_answer_0", com.caltemex.R.layout.fragment_challenge_unique_answer);
      sKeys.put("layout/fragment_challenge_unique_answer_0", com.caltemex.R.layout.fragment_challenge_unique_answer);
      sKeys.put("layout/fragment_challenges_0", com.caltemex.R.layout.fragment_challenges);
      sKeys.put("layout/fragment_contact_info_0", com.caltemex.R.layout.fragment_contact_info);
      sKeys.put("layout/fragment_events_0", com.caltemex.R.layout.fragment_events);
      sKeys.put("layout/fragment_exams_0", com.caltemex.R.layout.fragment_exams);
      sKeys.put("layout/fragment_final_nav_list_0", com.caltemex.R.layout.fragment_final_nav_list);
      sKeys.put("layout/fragment_form_0", com.caltemex.R.layout.fragment_form);
      sKeys.put("layout/fragment_form_custom_0", com.caltemex.R.layout.fragment_form_custom);
      sKeys.put("layout/fragment_form_detail_0", com.caltemex.R.layout.fragment_form_detail);
      sKeys.put("layout/fragment_general_notification_detail_0", com.caltemex.R.layout.fragment_general_notification_detail);
      sKeys.put("layout/fragment_home_0", com.caltemex.R.layout.fragment_home);
      sKeys.put("layout/fragment_lessons_0", com.caltemex.R.layout.fragment_lessons);
      sKeys.put("layout/fragment_marks_0", com.caltemex.R.layout.fragment_marks);
      sKeys.put("layout/fragment_message_creation_0", com.caltemex.R.layout.fragment_message_creation);
      sKeys.put("layout/fragment_message_resume_0", com.caltemex.R.layout.fragment_message_resume);
      sKeys.put("layout/fragment_message_selection_subjects_0", com.caltemex.R.layout.fragment_message_selection_subjects);
      sKeys.put("layout/fragment_message_sended_0", com.caltemex.R.layout.fragment_message_sended);
      sKeys.put("layout/fragment_mycalendar_0", com.caltemex.R.layout.fragment_mycalendar);
      sKeys.put("layout/fragment_nav_list_0", com.caltemex.R.layout.fragment_nav_list);
      sKeys.put("layout/fragment_nav_text_0", com.caltemex.R.layout.fragment_nav_text);
      sKeys.put("layout/fragment_nav_text_content_0", com.caltemex.R.layout.fragment_nav_text_content);
      sKeys.put("layout/fragment_news_0", com.caltemex.R.layout.fragment_news);
      sKeys.put("layout/fragment_notifications_0", com.caltemex.R.layout.fragment_notifications);
      // The three fragment_onboarding tags all map to one id. They are listed in the same order as
      // the checks in case 71, although a HashMap does not depend on insertion order.
      sKeys.put("layout-xxxhdpi/fragment_onboarding_0", com.caltemex.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_0", com.caltemex.R.layout.fragment_onboarding);
      sKeys.put("layout-xxhdpi/fragment_onboarding_0", com.caltemex.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_perfil_0", com.caltemex.R.layout.fragment_perfil);
      sKeys.put("layout/fragment_public_info_0", com.caltemex.R.layout.fragment_public_info);
      sKeys.put("layout/fragment_simple_text_0", com.caltemex.R.layout.fragment_simple_text);
      sKeys.put("layout/fragment_social_0", com.caltemex.R.layout.fragment_social);
      sKeys.put("layout/fragment_social_twitter_0", com.caltemex.R.layout.fragment_social_twitter);
      sKeys.put("layout/fragment_social_youtube_0", com.caltemex.R.layout.fragment_social_youtube);
      sKeys.put("layout/fragment_splash_0", com.caltemex.R.layout.fragment_splash);
      sKeys.put("layout/fragment_timetable_0", com.caltemex.R.layout.fragment_timetable);
      sKeys.put("layout/frame_not_found_loader_0", com.caltemex.R.layout.frame_not_found_loader);
      sKeys.put("layout/info_not_found_layout_0", com.caltemex.R.layout.info_not_found_layout);
      sKeys.put("layout/info_widget_not_found_layout_0", com.caltemex.R.layout.info_widget_not_found_layout);
      sKeys.put("layout/item_contact_item_0", com.caltemex.R.layout.item_contact_item);
      sKeys.put("layout/item_custom_formfield_0", com.caltemex.R.layout.item_custom_formfield);
      sKeys.put("layout/item_custom_formfield_area_0", com.caltemex.R.layout.item_custom_formfield_area);
      sKeys.put("layout/item_edit_languages_0", com.caltemex.R.layout.item_edit_languages);
      sKeys.put("layout/item_footer_list_notifications_0", com.caltemex.R.layout.item_footer_list_notifications);
      sKeys.put("layout/item_full_image_0", com.caltemex.R.layout.item_full_image);
      sKeys.put("layout/item_full_text_0", com.caltemex.R.layout.item_full_text);
      sKeys.put("layout/item_header_calendar_day_0", com.caltemex.R.layout.item_header_calendar_day);
      sKeys.put("layout/item_header_calendar_today_0", com.caltemex.R.layout.item_header_calendar_today);
      sKeys.put("layout/item_lessons_widgets_grid_0", com.caltemex.R.layout.item_lessons_widgets_grid);
      sKeys.put("layout/item_marks_subject_0", com.caltemex.R.layout.item_marks_subject);
      sKeys.put("layout/item_messages_0", com.caltemex.R.layout.item_messages);
      sKeys.put("layout/item_mycalendar_event_0", com.caltemex.R.layout.item_mycalendar_event);
      sKeys.put("layout/item_notifications_0", com.caltemex.R.layout.item_notifications);
      sKeys.put("layout/item_notifications_commercial_0", com.caltemex.R.layout.item_notifications_commercial);
      sKeys.put("layout/item_partial_0", com.caltemex.R.layout.item_partial);
      sKeys.put("layout/item_partial_image_0", com.caltemex.R.layout.item_partial_image);
      sKeys.put("layout/item_social_0", com.caltemex.R.layout.item_social);
      sKeys.put("layout/item_spinner_closed_0", com.caltemex.R.layout.item_spinner_closed);
      sKeys.put("layout/item_spinner_opened_0", com.caltemex.R.layout.item_spinner_opened);
      sKeys.put("layout/item_subject_0", com.caltemex.R.layout.item_subject);
      sKeys.put("layout/item_subject_expandable_0", com.caltemex.R.layout.item_subject_expandable);
      sKeys.put("layout/item_subject_message_selection_0", com.caltemex.R.layout.item_subject_message_selection);
      sKeys.put("layout/item_subject_timetable_0", com.caltemex.R.layout.item_subject_timetable);
      sKeys.put("layout/item_subscription_category_0", com.caltemex.R.layout.item_subscription_category);
      sKeys.put("layout/item_super_promo_0", com.caltemex.R.layout.item_super_promo);
      sKeys.put("layout/item_timetable_day_0", com.caltemex.R.layout.item_timetable_day);
      sKeys.put("layout/item_widget_contact_0", com.caltemex.R.layout.item_widget_contact);
      sKeys.put("layout/item_widget_locked_0", com.caltemex.R.layout.item_widget_locked);
      sKeys.put("layout/item_widget_sortable_0", com.caltemex.R.layout.item_widget_sortable);
      sKeys.put("layout/item_youtube_list_video_0", com.caltemex.R.layout.item_youtube_list_video);
      sKeys.put("layout/list_progress_layout_0", com.caltemex.R.layout.list_progress_layout);
      sKeys.put("layout/news_list_item_layout_0", com.caltemex.R.layout.news_list_item_layout);
      sKeys.put("layout/news_widget_item_layout_0", com.caltemex.R.layout.news_widget_item_layout);
      sKeys.put("layout/news_widget_layout_0", com.caltemex.R.layout.news_widget_layout);
      sKeys.put("layout/notifications_pending_home_0", com.caltemex.R.layout.notifications_pending_home);
      sKeys.put("layout/progress_bar_0", com.caltemex.R.layout.progress_bar);
      sKeys.put("layout/promos_global_layout_0", com.caltemex.R.layout.promos_global_layout);
      sKeys.put("layout/promos_important_carrousel_layout_0", com.caltemex.R.layout.promos_important_carrousel_layout);
      sKeys.put("layout/promos_important_item_layout_0", com.caltemex.R.layout.promos_important_item_layout);
      sKeys.put("layout/promos_important_layout_0", com.caltemex.R.layout.promos_important_layout);
      sKeys.put("layout/promos_list_item_layout_0", com.caltemex.R.layout.promos_list_item_layout);
      sKeys.put("layout/promos_list_layout_0", com.caltemex.R.layout.promos_list_layout);
      sKeys.put("layout/promos_staggeredlist_item_layout_0", com.caltemex.R.layout.promos_staggeredlist_item_layout);
      sKeys.put("layout/promos_widget_item_layout_0", com.caltemex.R.layout.promos_widget_item_layout);
      sKeys.put("layout/promos_widget_layout_0", com.caltemex.R.layout.promos_widget_layout);
      sKeys.put("layout/qreader_layout_0", com.caltemex.R.layout.qreader_layout);
      sKeys.put("layout/reload_session_layout_0", com.caltemex.R.layout.reload_session_layout);
      sKeys.put("layout/toolbar_layout_0", com.caltemex.R.layout.toolbar_layout);
      sKeys.put("layout/view_fingerprint_login_0", com.caltemex.R.layout.view_fingerprint_login);
      sKeys.put("layout/view_fingerprint_not_configured_0", com.caltemex.R.layout.view_fingerprint_not_configured);
      sKeys.put("layout/view_fingerprint_pass_recheck_0", com.caltemex.R.layout.view_fingerprint_pass_recheck);
      // The layout-v26 tag shares R.layout.view_fingerprint_pass_recheck with the plain tag on the
      // line above. Case 134 builds the V26 class for it.
      sKeys.put("layout-v26/view_fingerprint_pass_recheck_0", com.caltemex.R.layout.view_fingerprint_pass_recheck);
      sKeys.put("layout/view_fingerprint_validator_0", com.caltemex.R.layout.view_fingerprint_validator);
      // The last key corresponds to code 136 in layoutCodes and to the final case of the third
      // group.
      sKeys.put("layout/view_versions_layout_0", com.caltemex.R.layout.view_versions_layout);
    }
  }
}
