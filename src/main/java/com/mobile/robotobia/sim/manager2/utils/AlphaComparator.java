/*
 * Orders contacts by the lexicographic, case-sensitive order of their names, using
 * String.compareTo.
 */
package com.mobile.robotobia.sim.manager2.utils;

import com.mobile.robotobia.sim.manager2.model.Contact;

import java.util.Comparator;

public class AlphaComparator implements Comparator<Contact>
{
    @Override
    public int compare(Contact lhs, Contact rhs)
    {
        int result = 0;

        // A null contact or a null name leaves the result at 0, so such a pair ranks as equal.
        if (lhs != null && rhs != null)
        {
            try
            {
                if (lhs.getName() != null && rhs.getName() != null)
                {
                    result = lhs.getName().compareTo(rhs.getName());
                }
            }
            catch (Exception e)
            { }
        }

        return result;
    }
}
