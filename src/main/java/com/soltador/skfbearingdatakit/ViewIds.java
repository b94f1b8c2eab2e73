package com.soltador.skfbearingdatakit;

/**
 * View ids of the bearing kit, readable without referring to R.
 */
public final class ViewIds {
    public static final int spinnerOuterImage = R.id.spinnerOuterImage;
    public static final int spinnerInnerImage = R.id.spinnerInnerImage;
    public static final int ACTION_START_TO_MAIN = R.id.action_startFragment_to_mainFragment;
    public static final int ACTION_MAIN_TO_UNSUPPORTED = R.id.action_mainFragment_to_unsupportedBearingFragment;
    public static final int ACTION_NAVIGATE_TO_UNSUPPORTED = R.id.navigate_to_unsupported;
    public static final int ACTION_MAIN_TO_HELP = R.id.action_mainFragment_to_helpFragment;

    /** The nested list of select_arrangement_item, the view ListBindingImpl maps as recyclerView. */
    public static final int arrangementItemSelector = R.id.recyclerView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int container = R.id.container;
    public static final int gridLayout = R.id.gridLayout;
    public static final int titleText = R.id.titleText;
    public static final int headerLayout = R.id.headerLayout;
    public static final int infoLayout = R.id.infoLayout;
    public static final int infoText = R.id.infoText;
    public static final int mainList = R.id.mainList;
    public static final int footerText = R.id.footerText;
    public static final int optionSwitch = R.id.optionSwitch;
    public static final int guidelineMiddle = R.id.guidelineMiddle;
    public static final int guidelineStart = R.id.guidelineStart;
    public static final int guidelineEnd = R.id.guidelineEnd;
    public static final int labelText = R.id.labelText;
    public static final int resultsList = R.id.resultsList;
    public static final int spinnerLabel = R.id.spinnerLabel;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemTitle = R.id.itemTitle;
    public static final int itemValue = R.id.itemValue;
    public static final int scannerView = R.id.scannerView;
    public static final int messageText = R.id.messageText;
    public static final int proceedButton = R.id.proceedButton;

    private ViewIds() {
    }
}
