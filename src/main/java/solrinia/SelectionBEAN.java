/*
 * Holds one chapter's label, ticked state and list position. After construction only selected
 * changes, through setSelected; name and position stay as constructed.
 */
package solrinia;

/**
 * One chapter checkbox of SolriNia: its label, whether it is ticked and its list position.
 */
public class SelectionBEAN {

    String name, checkBoxText;
    boolean selected;
    int position;

    public SelectionBEAN(String name, boolean selected, int position) {
        this.name = name;
        this.selected = selected;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    /**
     * checkBoxText is separate from name and stays null until this setter runs.
     */
    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }
}
