/*
 * Shows a full-screen update prompt whose button opens the Play Store through Utils. The view
 * binding exists only between onCreateView and onDestroyView, and init runs from onViewCreated
 * inside that window. When the session holds a bonus card, a link and an arrow appear that push
 * MaintenanceBonusCardFragment over the activity's content container; otherwise both stay hidden.
 */
package de.taltenex.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.taltenex.R
import de.taltenex.databinding.UpdateAvailableForceBinding
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.maintenance.MaintenanceBonusCardFragment

class ForceUpdateFragment : BaseFragment() {

    private var _binding: UpdateAvailableForceBinding? = null
    /**
     * This getter throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(params: Bundle?): ForceUpdateFragment {
            return ForceUpdateFragment()
        }

        const val TAG = "ForceUpdateFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = UpdateAvailableForceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the view hierarchy after its
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Nothing is wired while the fragment has no activity; the captured activity is used for
        // the fragment transaction below.
        activity?.let { activity ->
            binding.updateAvailableForceButton.setOnClickListener {
                Utils.gotoPlayStore(context)
            }

            // isNullOrEmpty treats a null card and an empty card the same way, hiding both the
            // link and the arrow.
            if (sessionManager.bonusCard.isNullOrEmpty()) {
                binding.updateAvailableForceLink.visibility = View.GONE
                binding.updateAbvailableForceArrow.visibility = View.GONE
            } else {
                binding.updateAvailableForceLink.visibility = View.VISIBLE
                binding.updateAbvailableForceArrow.visibility = View.VISIBLE
                binding.updateAvailableForceLink.setOnClickListener {
                    val params = Bundle()

                    val frag = MaintenanceBonusCardFragment.newInstance(params)
                    activity.supportFragmentManager.apply {
                        beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.anim_slide_in_right,
                                R.anim.anim_slide_out_left,
                                R.anim.anim_slide_in_left,
                                R.anim.anim_slide_out_right)

                            this.replace(R.id.contentContainer, frag, "MaintenanceBonusCardFragment")
                            // The back-stack entry lets back navigation return to this update
                            // screen.
                            addToBackStack("MaintenanceBonusCardFragment")
                            commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }
}
