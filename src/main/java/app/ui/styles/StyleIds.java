/*
 * Holds a flat table of named int identifiers for text appearances, themes and widget styles, kept
 * as public static fields on an abstract class with no other members. Callers read a field by name
 * and pass the int on, and nothing here computes, checks or looks up a value. The fields are not
 * final, so they are not compile-time constants: readers get the current value at run time, any
 * assignment changes it for every later reader, and the fields cannot serve as switch case labels.
 * Fields are listed in character-code order of their names, where '_' sorts after capital letters,
 * so their values do not ascend in listing order.
 */
package app.ui.styles;

/**
 * Declared abstract and with no constructor shown, so it cannot be created with new and acts only
 * as a holder for the static fields.
 */
public abstract class StyleIds {
  /**
   * The ten Compat notification text appearances run consecutively from 2132083199 to 2132083208,
   * in the same order as their names.
   */
  public static int TextAppearance_Compat_Notification = 2132083199;
  public static int TextAppearance_Compat_Notification_Info = 2132083200;
  public static int TextAppearance_Compat_Notification_Info_Media = 2132083201;
  public static int TextAppearance_Compat_Notification_Line2 = 2132083202;
  public static int TextAppearance_Compat_Notification_Line2_Media = 2132083203;
  public static int TextAppearance_Compat_Notification_Media = 2132083204;
  public static int TextAppearance_Compat_Notification_Time = 2132083205;
  public static int TextAppearance_Compat_Notification_Time_Media = 2132083206;
  public static int TextAppearance_Compat_Notification_Title = 2132083207;
  public static int TextAppearance_Compat_Notification_Title_Media = 2132083208;
  /**
   * The Leanback text appearances restart at 2132083220, which leaves 2132083209 through
   * 2132083219 unassigned in this class, so code must not assume the values are contiguous across
   * groups.
   */
  public static int TextAppearance_Leanback = 2132083220;
  /**
   * This field is listed second by name because 'B' sorts before '_', yet its value 2132083243 is
   * the largest in the group, one past TextAppearance_Leanback_Title at 2132083242. A search that
   * assumes values rise in listing order would miss it.
   */
  public static int TextAppearance_LeanbackBase = 2132083243;
  /**
   * The twenty-two dotted-suffix names from here through TextAppearance_Leanback_Title take
   * 2132083221 to 2132083242 in listing order.
   */
  public static int TextAppearance_Leanback_DetailsActionButton = 2132083221;
  public static int TextAppearance_Leanback_DetailsDescriptionBody = 2132083222;
  public static int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132083223;
  public static int TextAppearance_Leanback_DetailsDescriptionTitle = 2132083224;
  public static int TextAppearance_Leanback_ErrorMessage = 2132083225;
  public static int TextAppearance_Leanback_Header = 2132083226;
  public static int TextAppearance_Leanback_Header_Section = 2132083227;
  public static int TextAppearance_Leanback_ImageCardView = 2132083228;
  public static int TextAppearance_Leanback_ImageCardView_Content = 2132083229;
  public static int TextAppearance_Leanback_ImageCardView_Title = 2132083230;
  public static int TextAppearance_Leanback_PlaybackControlLabel = 2132083231;
  public static int TextAppearance_Leanback_PlaybackControlsTime = 2132083232;
  public static int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132083233;
  public static int TextAppearance_Leanback_PlaybackMediaItemName = 2132083234;
  public static int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132083235;
  public static int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132083236;
  public static int TextAppearance_Leanback_Row_Header = 2132083237;
  public static int TextAppearance_Leanback_Row_Header_Description = 2132083238;
  public static int TextAppearance_Leanback_Row_HoverCardDescription = 2132083239;
  public static int TextAppearance_Leanback_Row_HoverCardTitle = 2132083240;
  public static int TextAppearance_Leanback_SearchTextEdit = 2132083241;
  public static int TextAppearance_Leanback_Title = 2132083242;
  /**
   * Same pattern as the text appearances: Theme_Leanback is 2132083337, and Theme_LeanbackBase,
   * listed next, is 2132083347, one past Theme_Leanback_VerticalGrid.
   */
  public static int Theme_Leanback = 2132083337;
  public static int Theme_LeanbackBase = 2132083347;
  public static int Theme_Leanback_Browse = 2132083338;
  public static int Theme_Leanback_Details = 2132083339;
  public static int Theme_Leanback_Details_NoSharedElementTransition = 2132083340;
  public static int Theme_Leanback_GuidedStep = 2132083341;
  /**
   * The value 2132083344 is listed before GuidedStep_Half (2132083342) and GuidedStep_HalfBase
   * (2132083343) because 'B' sorts before '_', so here three neighbouring lines run 344, 342, 343.
   */
  public static int Theme_Leanback_GuidedStepBase = 2132083344;
  public static int Theme_Leanback_GuidedStep_Half = 2132083342;
  public static int Theme_Leanback_GuidedStep_HalfBase = 2132083343;
  public static int Theme_Leanback_Onboarding = 2132083345;
  public static int Theme_Leanback_VerticalGrid = 2132083346;
  /**
   * Only two Compat widget styles are present, at 2132083621 and 2132083622, and they are separate
   * from the Compat text appearances near 2132083200.
   */
  public static int Widget_Compat_NotificationActionContainer = 2132083621;
  public static int Widget_Compat_NotificationActionText = 2132083622;
  /**
   * The Leanback widget styles start at 2132083634 and fill the range up to 2132083709.
   */
  public static int Widget_Leanback = 2132083634;
  /**
   * The top of the widget range, 2132083709, is listed here next to its base name 2132083634, far
   * from Widget_Leanback_TitleView at 2132083708.
   */
  public static int Widget_LeanbackBase = 2132083709;
  public static int Widget_Leanback_BaseCardViewStyle = 2132083635;
  public static int Widget_Leanback_DetailsActionButtonStyle = 2132083636;
  public static int Widget_Leanback_DetailsActionButtonStyleBase = 2132083637;
  public static int Widget_Leanback_DetailsDescriptionBodyStyle = 2132083638;
  public static int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132083639;
  public static int Widget_Leanback_DetailsDescriptionTitleStyle = 2132083640;
  public static int Widget_Leanback_ErrorMessageStyle = 2132083641;
  public static int Widget_Leanback_GridItems = 2132083642;
  public static int Widget_Leanback_GridItems_VerticalGridView = 2132083643;
  public static int Widget_Leanback_GuidanceBreadcrumbStyle = 2132083644;
  public static int Widget_Leanback_GuidanceContainerStyle = 2132083645;
  public static int Widget_Leanback_GuidanceDescriptionStyle = 2132083646;
  public static int Widget_Leanback_GuidanceIconStyle = 2132083647;
  public static int Widget_Leanback_GuidanceTitleStyle = 2132083648;
  public static int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132083649;
  public static int Widget_Leanback_GuidedActionItemChevronStyle = 2132083650;
  public static int Widget_Leanback_GuidedActionItemContainerStyle = 2132083651;
  public static int Widget_Leanback_GuidedActionItemContentStyle = 2132083652;
  public static int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132083653;
  public static int Widget_Leanback_GuidedActionItemIconStyle = 2132083654;
  public static int Widget_Leanback_GuidedActionItemTitleStyle = 2132083655;
  public static int Widget_Leanback_GuidedActionsContainerStyle = 2132083656;
  public static int Widget_Leanback_GuidedActionsListStyle = 2132083657;
  public static int Widget_Leanback_GuidedActionsSelectorStyle = 2132083658;
  public static int Widget_Leanback_GuidedButtonActionsListStyle = 2132083659;
  public static int Widget_Leanback_GuidedSubActionsListStyle = 2132083660;
  public static int Widget_Leanback_Header = 2132083661;
  public static int Widget_Leanback_Header_Section = 2132083662;
  public static int Widget_Leanback_Headers = 2132083663;
  public static int Widget_Leanback_Headers_VerticalGridView = 2132083664;
  public static int Widget_Leanback_ImageCardView = 2132083665;
  /**
   * The value 2132083671 comes after all five ImageCardView_ sub-styles (2132083666 to
   * 2132083670), even though this name is listed ahead of them.
   */
  public static int Widget_Leanback_ImageCardViewStyle = 2132083671;
  public static int Widget_Leanback_ImageCardView_BadgeStyle = 2132083666;
  public static int Widget_Leanback_ImageCardView_ContentStyle = 2132083667;
  public static int Widget_Leanback_ImageCardView_ImageStyle = 2132083668;
  public static int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132083669;
  public static int Widget_Leanback_ImageCardView_TitleStyle = 2132083670;
  public static int Widget_Leanback_OnboardingDescriptionStyle = 2132083672;
  public static int Widget_Leanback_OnboardingHeaderStyle = 2132083673;
  public static int Widget_Leanback_OnboardingLogoStyle = 2132083674;
  public static int Widget_Leanback_OnboardingMainIconStyle = 2132083675;
  public static int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132083676;
  public static int Widget_Leanback_OnboardingPageIndicatorStyle = 2132083677;
  public static int Widget_Leanback_OnboardingStartButtonStyle = 2132083678;
  public static int Widget_Leanback_OnboardingStartButtonStyleBase = 2132083679;
  public static int Widget_Leanback_OnboardingTitleStyle = 2132083680;
  public static int Widget_Leanback_PlaybackControlLabelStyle = 2132083681;
  public static int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132083682;
  public static int Widget_Leanback_PlaybackControlsButtonStyle = 2132083683;
  public static int Widget_Leanback_PlaybackControlsTimeStyle = 2132083684;
  public static int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132083685;
  public static int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132083686;
  public static int Widget_Leanback_PlaybackMediaItemNameStyle = 2132083687;
  public static int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132083688;
  public static int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132083689;
  public static int Widget_Leanback_PlaybackMediaItemRowStyle = 2132083690;
  public static int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132083691;
  public static int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132083692;
  public static int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132083693;
  public static int Widget_Leanback_PlaybackRow = 2132083694;
  public static int Widget_Leanback_Row = 2132083695;
  public static int Widget_Leanback_Row_Header = 2132083696;
  /**
   * HeaderDock (2132083698) sorts before Header_Description (2132083697) because 'D' precedes '_',
   * so these two lines invert their numeric order.
   */
  public static int Widget_Leanback_Row_HeaderDock = 2132083698;
  public static int Widget_Leanback_Row_Header_Description = 2132083697;
  public static int Widget_Leanback_Row_HorizontalGridView = 2132083699;
  public static int Widget_Leanback_Row_HoverCardDescription = 2132083700;
  public static int Widget_Leanback_Row_HoverCardTitle = 2132083701;
  /**
   * "Rows" sorts after every "Row_" name because '_' precedes lowercase 's', and its value
   * 2132083702 continues the run after Row_HoverCardTitle at 2132083701.
   */
  public static int Widget_Leanback_Rows = 2132083702;
  public static int Widget_Leanback_Rows_VerticalGridView = 2132083703;
  public static int Widget_Leanback_SearchOrbViewStyle = 2132083704;
  public static int Widget_Leanback_Title = 2132083705;
  /**
   * TitleView holds 2132083708 but is listed before Title_Icon (2132083706) and Title_Text
   * (2132083707), for the same character-order reason.
   */
  public static int Widget_Leanback_TitleView = 2132083708;
  public static int Widget_Leanback_Title_Icon = 2132083706;
  public static int Widget_Leanback_Title_Text = 2132083707;
  /**
   * The last field, and the only one outside the Compat and Leanback names. Its value 2132084011
   * lies well above the Leanback widget range that ends at 2132083709, so range checks built on
   * the other groups do not cover it.
   */
  public static int Widget_Support_CoordinatorLayout = 2132084011;
}
