/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * injects the fields of a ContactFormGuestFragment instance passed to it.
 */
package de.taltenex.view.fragments.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContactFormGuestFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ContactFormGuestFragment_GeneratedInjector {
  void injectContactFormGuestFragment(ContactFormGuestFragment contactFormGuestFragment);
}
