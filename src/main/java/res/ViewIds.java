/*
 * Maps view ids from R to camelCase Java names identical to the resource names, covering rows,
 * options, radios, switches, text labels and buttons. Each field is assigned once at class
 * initialisation and never changes; the class offers no lookup logic, so callers pass these ints
 * to view-finding calls themselves.
 */
package res;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class ViewIds {

    /**
     * Private and the only constructor, so no instance can be made; read the fields statically.
     */
    private ViewIds() {
    }

    public static final int actionRow = R.id.actionRow;
    public static final int agreeCheckBox = R.id.agreeCheckBox;
    public static final int avatarImage = R.id.avatarImage;
    public static final int backButton = R.id.backButton;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int checkBox = R.id.checkBox;
    public static final int codeInput = R.id.codeInput;
    public static final int contentLayout = R.id.contentLayout;
    public static final int countdownButton = R.id.countdownButton;
    public static final int descriptionText = R.id.descriptionText;
    public static final int dividerView = R.id.dividerView;
    /**
     * Ordinal names such as eighthText and ninthText are sorted alphabetically, so numbered
     * siblings are scattered through the list; look one up by name rather than by position.
     */
    public static final int eighthText = R.id.eighthText;
    public static final int emailText = R.id.emailText;
    public static final int errorText = R.id.errorText;
    public static final int fifthSwitch = R.id.fifthSwitch;
    public static final int firstDivider = R.id.firstDivider;
    /**
     * firstOption, firstRadio, firstRow and firstSwitch are distinct resources; the shared prefix
     * does not make them the same id.
     */
    public static final int firstOption = R.id.firstOption;
    public static final int firstRadio = R.id.firstRadio;
    public static final int firstRow = R.id.firstRow;
    public static final int firstSwitch = R.id.firstSwitch;
    public static final int footerLayout = R.id.footerLayout;
    public static final int formLayout = R.id.formLayout;
    public static final int fourthSwitch = R.id.fourthSwitch;
    public static final int fourthText = R.id.fourthText;
    public static final int hintText = R.id.hintText;
    public static final int infoText = R.id.infoText;
    public static final int inputField = R.id.inputField;
    public static final int labelText = R.id.labelText;
    public static final int logoutButton = R.id.logoutButton;
    public static final int messageText = R.id.messageText;
    public static final int nameText = R.id.nameText;
    public static final int ninthText = R.id.ninthText;
    public static final int phoneInput = R.id.phoneInput;
    public static final int rememberCheckBox = R.id.rememberCheckBox;
    public static final int resendButton = R.id.resendButton;
    /**
     * Row ids use spelled-out numbers and sort alphabetically, so rowEight comes before rowOne;
     * the entries ending in Text are separate ids of their own.
     */
    public static final int rowEight = R.id.rowEight;
    public static final int rowEleven = R.id.rowEleven;
    public static final int rowFive = R.id.rowFive;
    public static final int rowFour = R.id.rowFour;
    public static final int rowLabelText = R.id.rowLabelText;
    public static final int rowNine = R.id.rowNine;
    public static final int rowOne = R.id.rowOne;
    public static final int rowSeven = R.id.rowSeven;
    public static final int rowSix = R.id.rowSix;
    public static final int rowTen = R.id.rowTen;
    public static final int rowThree = R.id.rowThree;
    public static final int rowThreeText = R.id.rowThreeText;
    public static final int rowTwelve = R.id.rowTwelve;
    public static final int rowTwoText = R.id.rowTwoText;
    /**
     * firstDivider, secondDivider, dividerView and separatorView are four separate ids; use the
     * one whose resource name matches the layout being wired.
     */
    public static final int secondDivider = R.id.secondDivider;
    public static final int secondOption = R.id.secondOption;
    public static final int secondRadio = R.id.secondRadio;
    public static final int secondRow = R.id.secondRow;
    public static final int secondSwitch = R.id.secondSwitch;
    public static final int secondaryText = R.id.secondaryText;
    public static final int sendButton = R.id.sendButton;
    public static final int separatorView = R.id.separatorView;
    public static final int settingsTitleText = R.id.settingsTitleText;
    public static final int seventhText = R.id.seventhText;
    public static final int sixthText = R.id.sixthText;
    public static final int statusText = R.id.statusText;
    /**
     * submitButton here and submit_button in IdRes are different resources, since their R.id names
     * differ, as are backButton and back_button and contentLayout and content_layout.
     */
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int tenthText = R.id.tenthText;
    public static final int termsCheckBox = R.id.termsCheckBox;
    public static final int thirdOption = R.id.thirdOption;
    public static final int thirdRadio = R.id.thirdRadio;
    public static final int thirdRow = R.id.thirdRow;
    public static final int thirdSwitch = R.id.thirdSwitch;
    public static final int titleText = R.id.titleText;
    public static final int valueText = R.id.valueText;
    /**
     * New ids can be added anywhere in the list as long as the name matches an id declared in the
     * app's resources, since R.id must contain it for this class to compile.
     */
    public static final int versionText = R.id.versionText;
}
