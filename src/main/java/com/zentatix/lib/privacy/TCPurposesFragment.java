/*
 * Shows the purpose list of a privacy consent screen and turns the user's choice into a save,
 * refuse-all or accept-all action on the TCPrivacyUIManager taken from the TCPrivacyCenter host
 * activity. onCreate fetches the manager and stores this fragment on it. onViewCreated then
 * decides which of three layout buttons plays which role, builds one child view per settings
 * element and applies colours from the privacy JSON. Consent row views passed to
 * registerPurposeConsentView are refreshed on every onResume. Each action button calls the manager
 * and then finishes parentActivity.
 */
package com.zentatix.lib.privacy;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentatix.lib.privacy.models.json.iab.TCCategory;
import com.zentatix.lib.privacy.models.json.privacy.Customisation;
import com.zentatix.lib.privacy.models.json.privacy.Generic;
import com.zentatix.lib.privacy.models.ui.TCConsentElement;
import com.zentatix.lib.privacy.models.ui.TCSettingsViewElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  Fragment to display a list of Purposes to manage the consent towards them.
 */
public class TCPurposesFragment extends TCManageConfigurationFragment
{
    /**
     * Receives one child view per element of purposesElements, added in list order.
     */
    private LinearLayout mPurposesContainerLayout;
    /**
     * Consent rows to refresh in onResume; created in onCreate, so the list exists before
     * onViewCreated builds any row.
     */
    private List<TCPurposeConsentElementView> consentsViews;
    private List<TCSettingsViewElement> purposesElements;
    /**
     * Opens the vendors list through the inherited clickListener; unlike the three action buttons
     * it is always present, so it is used without null checks.
     */
    private Button mSwitchButton;
    private TCPrivacyUIManager mUIManager;
    private Customisation customisation;
    /**
     * Bar holding the action buttons; it gets the separator drawable as its background only when
     * customisation is present.
     */
    private ConstraintLayout buttons_view;
    /**
     * The three action buttons stay null when bindButtonsOrder gives them no slot, so every later
     * use checks them for null.
     */
    private Button refuseAllButton;
    private Button acceptAllButton;
    private Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Requires the host activity to be a TCPrivacyCenter; any other host throws
        // ClassCastException here.
        mUIManager = ((TCPrivacyCenter)getActivity()).getUiManager();
        mPrivacyJson = mUIManager.getPrivacyJson();
        mUIManager.mManagePurposesFragment = this;
        consentsViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.tc_pc_manage_purposes_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mPurposesContainerLayout = getView().findViewById(R.id.purposes_vendors_view_container);
        purposesElements = mUIManager.getConsentCategoriesViewsElements();
        mSwitchButton = getView().findViewById(R.id.vendors_purposes_button);
        buttons_view = getView().findViewById(R.id.buttons_layout);
        setPopListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((TCPrivacyCenter) getActivity()).popVendorsFragment();
            }
        });
        // Must run before constructViews, which sets text, listeners and colours on the button
        // fields assigned here.
        bindButtonsOrder();
        constructViews();
    }

    /**
     * Maps the names in the second-layer button list onto the left, center and right buttons by
     * their index. For example, ["RefuseAll", "Save"] puts refuse on the left and save in the
     * center, and accept stays null. Without that list, or when the list lacks "Save", the default
     * order save, accept, refuse is used and all three buttons are made visible.
     */
    private void bindButtonsOrder()
    {
        Button leftButton = getView().findViewById(R.id.tc_left_button);
        Button centerButton = getView().findViewById(R.id.tc_center_button);
        Button rightButton = getView().findViewById(R.id.tc_right_button);

        if(mUIManager.getPrivacyJson().getComponents() != null && mUIManager.getPrivacyJson().getComponents().getSecondLayerButton() != null)
        {
            // Position 0 is left, 1 center and 2 right, so the index of each name in the
            // configured list picks its slot.
            List allCustomButtons = Arrays.asList(leftButton, centerButton, rightButton);

            List<String> availableButtons = mUIManager.getPrivacyJson().getComponents().getSecondLayerButton();
            int acceptAllIndex = availableButtons.indexOf("AcceptAll");
            int refuseAllIndex = availableButtons.indexOf("RefuseAll");
            int saveIndex = availableButtons.indexOf("Save");

            // AcceptAll and RefuseAll are placed only when Save is listed as well; otherwise the
            // configured list is ignored.
            if(saveIndex > -1)
            {
                saveButton = (Button) allCustomButtons.get(saveIndex);
                saveButton.setVisibility(View.VISIBLE);
                if(acceptAllIndex > -1)
                {
                    acceptAllButton = (Button) allCustomButtons.get(acceptAllIndex);
                    acceptAllButton.setVisibility(View.VISIBLE);
                }
                if(refuseAllIndex > -1)
                {
                    refuseAllButton = (Button) allCustomButtons.get(refuseAllIndex);
                    refuseAllButton.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                saveButton = leftButton;
                saveButton.setVisibility(View.VISIBLE);
                acceptAllButton = centerButton;
                acceptAllButton.setVisibility(View.VISIBLE);
                refuseAllButton = rightButton;
                refuseAllButton.setVisibility(View.VISIBLE);
            }
        }
        else //keep default orders
        {
            saveButton = leftButton;
            saveButton.setVisibility(View.VISIBLE);
            acceptAllButton = centerButton;
            acceptAllButton.setVisibility(View.VISIBLE);
            refuseAllButton = rightButton;
            refuseAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the texts from the generic texts block, adds the element views, wires the action
     * buttons and applies colours last. Each action calls the manager first and only then finishes
     * parentActivity.
     */
    private void constructViews()
    {
        customisation = mUIManager.getPrivacyJson().getCustomisation();

        mSwitchButton.setOnClickListener(clickListener);

        // getTexts() and getGeneric() are dereferenced without checks, so the privacy JSON must
        // provide both.
        Generic generic = mUIManager.getPrivacyJson().getTexts().getGeneric();

        if(refuseAllButton != null)
            refuseAllButton.setText(generic.getRefuseAllButton());
        if(acceptAllButton != null)
            acceptAllButton.setText(generic.getAcceptAllButton());
        if(saveButton != null)
            saveButton.setText(generic.getSaveButton());
        mSwitchButton.setText(generic.getVendorButton());

        // Element views are added in list order; a type-3 element makes constructView throw, which
        // aborts the whole build.
        for (TCSettingsViewElement view : purposesElements)
        {
            mPurposesContainerLayout.addView(constructView(view));
        }

        if(saveButton != null)
        {
            saveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mUIManager.onSaveClick();
                    parentActivity.finish();
                }
            });
        }

        if(refuseAllButton != null)
        {
            refuseAllButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mUIManager.onRefuseAll();
                    parentActivity.finish();
                }
            });
        }

        if(acceptAllButton != null)
        {
            acceptAllButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    mUIManager.onAcceptAll();
                    parentActivity.finish();
                }
            });
        }

        bindCustomisation();
    }

    /**
     * With customisation, colours come from its content and button sections. Each colour is a
     * string passed to Color.parseColor, which throws IllegalArgumentException on a string it
     * cannot parse. Without customisation, every button that is present gets the system accent
     * colour instead.
     */
    private void bindCustomisation()
    {
        if(customisation != null)
        {
            ConstraintLayout topLayout = getView().findViewById(R.id.tc_manage_purposes_layout_container);
            GradientDrawable separationDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.tc_stroke_top_only);
            // mutate gives this drawable its own state, so the colour set below does not change
            // other users of the same resource.
            separationDrawable.mutate();
            if(customisation.getContent() != null)
            {
                if(customisation.getContent().getBackgroundcolor() != null)
                {
                    topLayout.setBackgroundColor(Color.parseColor(customisation.getContent().getBackgroundcolor()));
                }

                // The content background colour also fills the separator drawable, so the button
                // bar takes the same colour as the page.
                if(customisation.getContent().getBackgroundcolor() != null)
                {
                    topLayout.setBackgroundColor(Color.parseColor(customisation.getContent().getBackgroundcolor()));
                    separationDrawable.setColor(Color.parseColor(customisation.getContent().getBackgroundcolor()));
                }
            }

            if(customisation.getButton() != null)
            {
                if(customisation.getButton().getFontcolor() != null)
                {
                    int fontColor = Color.parseColor(customisation.getButton().getFontcolor());
                    if(refuseAllButton != null)
                        refuseAllButton.setTextColor(fontColor);
                    if(acceptAllButton != null)
                        acceptAllButton.setTextColor(fontColor);
                    if(saveButton != null)
                        saveButton.setTextColor(fontColor);
                    mSwitchButton.setTextColor(fontColor);
                }

                if(customisation.getButton().getBackgroundcolor() != null)
                {
                    int buttonColor = Color.parseColor(customisation.getButton().getBackgroundcolor());
                    if(acceptAllButton != null)
                        acceptAllButton.setBackgroundColor(buttonColor);
                    if(refuseAllButton != null)
                        refuseAllButton.setBackgroundColor(buttonColor);
                    if(saveButton != null)
                        saveButton.setBackgroundColor(buttonColor);
                    mSwitchButton.setBackgroundColor(buttonColor);
                }

            }

            // Applied whenever customisation exists, even if no content colour was set, in which
            // case the drawable keeps its own colour.
            buttons_view.setBackground(separationDrawable);
        }
        else
        {
            int color = mUIManager.getSystemColorAccent(getContext());
            mSwitchButton.setBackgroundColor(color);
            if(refuseAllButton != null)
                refuseAllButton.setBackgroundColor(color);
            if(acceptAllButton != null)
                acceptAllButton.setBackgroundColor(color);
            if(saveButton != null)
                saveButton.setBackgroundColor(color);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-syncs every registered consent row each time the fragment resumes.
        refreshConsentViews();
    }

    void refreshConsentViews()
    {
        for (TCPurposeConsentElementView view : consentsViews)
        {
            view.refresh();
        }
    }

    /**
     * Picks the view class from the element's view type. Type 0 gives a header and type 1 a
     * consent row; for type 1 the element must be a TCConsentElement or the cast throws. Type 2
     * and any unknown type give a text area. Type 3 is rejected with a RuntimeException.
     */
    private View constructView(TCSettingsViewElement elementsViewModel)
    {
        View v = null;

        switch (getItemViewType(elementsViewModel))
        {
            case 0:
                v = new TCHeaderView(getContext(), elementsViewModel, mUIManager.getPrivacyJson().getCustomisation());
                break;
            case 1:
                v = new TCPurposeConsentElementView(getContext(), (TCConsentElement) elementsViewModel, null, this);
                break;
            case 2:
                v = new TCSimpleTextAreaView(getContext(), elementsViewModel, mUIManager.getPrivacyJson().getCustomisation());
                break;
            case 3:
                throw new RuntimeException("IABVendor Cannot be in TCManagePurposesFragment as a SettingViewElement ");
            default:
                v = new TCSimpleTextAreaView(getContext(), elementsViewModel, mUIManager.getPrivacyJson().getCustomisation());
                break;
        }

        return v;
    }

    int getItemViewType(TCSettingsViewElement viewElement)
    {
        return viewElement.getViewType();
    }

    /**
     * Delegates to parentActivity to show the details screen for the clicked consent element.
     */
    public void popDetailsFragment(TCConsentElement clickedElement)
    {
        parentActivity.popPurposeDetailsFragment(clickedElement);
    }

    public void popRelatedVendorFragmentTo(TCCategory category)
    {
        parentActivity.popRelatedVendorFragmentTo(category);
    }

    /**
     * Adds a row to the list refreshed in onResume; adding the same view twice makes it refresh
     * twice.
     */
    public void registerPurposeConsentView(TCPurposeConsentElementView consentView)
    {
        consentsViews.add(consentView);
    }

    public TCPrivacyUIManager getUIManager() { return mUIManager; }
}
