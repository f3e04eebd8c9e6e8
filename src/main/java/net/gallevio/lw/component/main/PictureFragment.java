/*
 * Empty deprecated fragment that has no behavior of its own.
 */
package net.gallevio.lw.component.main;

import androidx.fragment.app.Fragment;

@Deprecated()
public class PictureFragment extends Fragment {

}
