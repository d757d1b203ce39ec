/*
 * Reads every nested class of R by reflection and checks each static int id: top byte 0x7f, one
 * type byte per nested class that no other class reuses, and no id repeated.
 */
package com.sellerex.books32774;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/**
 * Checks the 0xPPTTEEEE rule of every id in R, read by reflection.
 */
public class RTest {

    @Test
    public void idsCarryPackageOneTypeByteEachAndNoRepeat() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For 0x7f020003, idType is 0x02 and id >>> 24 is 0x7f.
                int idType = (id >> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes its class's type byte; put returns any earlier owner,
                // which fails the check.
                if (typeByte == null) {
                    typeByte = idType;
                    String other = typeOwners.put(typeByte, name);
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name, typeByte.intValue(), idType);
                // The seen set spans all classes, so repeats across types fail too.
                assertTrue(name + " is given twice", seen.add(id));
            }
        }
    }
}
