package dashboard;

/**
 * Assigning content along with textView
 */
public class SamplePOJO {

    /**
     * One line of dashboard text for a card; null until setTextView is called.
     */
    String textView;

    public String getTextView() {
        return textView;
    }

    public void setTextView(String textView) {
        this.textView = textView;
    }
}
