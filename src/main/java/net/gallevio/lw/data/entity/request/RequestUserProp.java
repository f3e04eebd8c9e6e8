/*
 * Pairs a prop_id with an is_use flag, both public.
 */
package net.gallevio.lw.data.entity.request;

public class RequestUserProp {

    public int prop_id;

    public boolean is_use;

}
