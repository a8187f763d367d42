/*
 * Models one consent category as a row of the settings list. It holds the category, whether the
 * row shows a switch, the user's explicit consent and any child rows added with addSubElement, so
 * a tree of categories can be built and walked through getSubElements.
 */
package com.zentatix.lib.consent.models.ui;

import com.zentatix.lib.consent.TCConsent;
import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;

import java.util.ArrayList;
import java.util.List;

public class TCConsentElement extends TCSettingsViewElement {
    public void setExplicitlyConsented(boolean _isExplicitlyConsented){
        this.isExplicitlyConsented = _isExplicitlyConsented;
    }

    /**
     * Only the exact strings "1" and "0" set the value. Null or any other string, such as "yes",
     * falls back to the shared TCConsent instance's switchDefaultState.
     */
    public void setExplicitlyConsented(String consentWrite){
        if (consentWrite != null && consentWrite.equals("1")) {
            this.isExplicitlyConsented = true;
        } else if (consentWrite != null && consentWrite.equals("0")) {
            this.isExplicitlyConsented = false;
        } else {
            this.isExplicitlyConsented = TCConsent.getInstance().switchDefaultState;
        }
    }

    private boolean hasConsentSwitch;

    private boolean isMandatoryConsentGiven;

    private boolean isExplicitlyConsented;


    private TCCategory cat;

    //including children
    private List<TCConsentElement> subCategories;

    public TCConsentElement(TCCategory category, boolean hasSwitch){
        super();

        this.hasConsentSwitch = hasSwitch;
        this.isMandatoryConsentGiven = false;

        this.cat = category;

        this.subCategories = new ArrayList<>();
    }

    public void addSubElement(TCConsentElement e){
        this.subCategories.add(e);
    }

    public boolean doesHaveConsentSwitch(){
        return this.hasConsentSwitch;
    }
    public TCCategory getCategory() {
        return cat;
    }
    /**
     * Returns the live list, so changes made by a caller change this element's children.
     */
    public List<TCConsentElement> getSubElements(){
        return this.subCategories;
    }

    @Override
    public int getViewType(){
        return 1;
    }

    public boolean isExplicitlyConsented() {
        return isExplicitlyConsented;
    }

    public boolean isMandatoryConsented() {
        // Only custom categories can be mandatory; a null or plain category gives false.
        if (this.cat != null && this.cat instanceof TCCustomCategory){
            return ((TCCustomCategory)this.cat).isMandatory();
        }
        return false;
    }


}
