package com.dk.mp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.dk.mp.test.ServerTest;

import java.lang.reflect.Field;

import org.junit.Test;

public class ResourceIdsTest extends ServerTest {

	/** Every resource the app defines keeps the id that the checked-in R classes give its name. */
	@Test
	public void definedResourcesHaveTheirRIds() throws Exception {
		Resources res = app().getResources();
		int defined = 0;
		for (Class<?> r : new Class<?>[] { com.dk.mp.framework.R.class, com.dk.mp.core.R.class, com.dk.mp.apps.oa.R.class }) {
			for (Class<?> type : r.getDeclaredClasses()) {
				for (Field f : type.getDeclaredFields()) {
					if (f.getType() != int.class || type.getSimpleName().equals("styleable")) {
						continue;
					}
					String name;
					try {
						name = res.getResourceName(f.getInt(null));
					} catch (Resources.NotFoundException e) {
						continue; // a resource nothing uses is not defined
					}
					assertEquals(f.toString(), app().getPackageName() + ":" + type.getSimpleName() + "/" + f.getName(), name);
					defined++;
				}
			}
		}
		assertTrue(defined > 200);
	}
}
