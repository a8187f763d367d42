/*
 * Declares the one method Hilt uses to inject a Step2Fragment.
 */
package de.taltenex.view.fragments.profile.account.delete;

public interface Step2Fragment_GeneratedInjector {

    public void injectStep2Fragment(Step2Fragment step2Fragment);

}
