/*
 * Shows the closing screen of the family-card flow, with different headline, copy, button label
 * and toolbar title when the "after login" argument is set. newInstance puts the caller's Bundle
 * into the fragment's arguments. onCreateView sets up the toolbar, onViewCreated reads the flag
 * and swaps in the logged-in texts, and onResume applies the toolbar setup again. Both the finish
 * button and the home/up action end the host activity with a result code.
 */
package de.taltenex.view.fragments.bonuscard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.databinding.FragmentFamilycardFlowFinalBinding
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.views.FamilyCardInformationBottomSheet

class FamilyCardFlowFinalFragment : TabFragment() {

    /**
     * Stays false until onViewCreated reads it from the arguments, and also stays false when the
     * arguments are null or lack the key.
     */
    var afterLogin = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before onViewCreated has read afterLogin, so the title chosen here is always the
        // plain headline; onResume later repeats this with the flag in place.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentFamilycardFlowFinalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            afterLogin = it.getBoolean(ARG_FAMILYCARD_FLOW_AFTER_LOGIN, false)
        }

        val finishButton = view.findViewById<HxButton>(R.id.familycardFlowFinish)
        // The lookup can return null; then no click listener is attached and the label stays
        // unchanged.
        finishButton?.let {
            it.setOnClickListener {
                goBack(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_OPEN_LINK_TARGET)
            }
            if (afterLogin) {
                it.setText(R.string.profile_bonus_card_link_just_loggedin_button)
            }
        }

        // Headline and copy keep their layout texts unless the flag is set.
        if (afterLogin) {
            view.findViewById<TextView>(R.id.familycardFlowFinalHeadline)
                .setText(R.string.profile_bonus_card_link_just_loggedin_headline)
            view.findViewById<TextView>(R.id.familycardFlowFinalCopy)
                .setText(R.string.profile_bonus_card_link_just_loggedin_copy)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home/up also closes the activity, but with a different result code than the finish
        // button.
        if (item.itemId == android.R.id.home) {
            goBack(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_CANCEL)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setActionbarStyle()
        onUpdate()
    }

    /**
     * Sets the result on the host activity and finishes it; when the fragment has no activity,
     * nothing happens.
     */
    private fun goBack(result: Int) {
        activity?.let {
            it.setResult(result)
            it.finish()
        }
    }

    private fun setActionbarStyle() {
        context?.let {
            color = ContextCompat.getColor(it, R.color.overlay_primary)
            toolbarTextColor = ContextCompat.getColor(it, R.color.taltenex_bluish_grey)
        }
        // Chosen from afterLogin at call time, which is why onResume calls this method again.
        title = if (afterLogin) {
            getString(R.string.profile_bonus_card_link_just_loggedin_header)
        } else {
            getString(R.string.profile_bonus_card_link_headline)
        }
        layout = R.layout.fragment_familycard_flow_final
        menuId = null
        homeAsUpEnabled = true
        homeAsClosedIcon = true
    }

    companion object {

        private const val TAG = "FamilyCardFlowFinalFragment"

        /**
         * Bundle key that newInstance callers set to true for the logged-in variant.
         */
        const val ARG_FAMILYCARD_FLOW_AFTER_LOGIN = "ARG_FAMILYCARD_FLOW_AFTER_LOGIN"

        private var _binding: FragmentFamilycardFlowFinalBinding? = null
        private val binding get() = _binding!!

        fun getTAG(): String {
            return TAG
        }

        /**
         * A null params leaves arguments null, so afterLogin keeps its false default.
         */
        fun newInstance(params: Bundle?): FamilyCardFlowFinalFragment {
            val fragment = FamilyCardFlowFinalFragment()
            fragment.arguments = params
            return fragment
        }
    }
}
