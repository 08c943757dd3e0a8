package app.view.group;

import a.j.F.E;
import a.j.ZM;
import a.j.uV;

/**
 * Edit-mode part of the group realizer configuration (see {@link GroupNodeRealizer#createLookup()}).
 */
public class EditModeSupport implements E, uV, ZM
{
}
