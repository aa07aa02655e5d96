/*
 * Checks that ExampleMod.id builds an identifier in the easyvein namespace and keeps the path as
 * given.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExampleModTest {
    @Test
    void idIsInTheModsNamespace() {
        assertEquals("easyvein:x", ExampleMod.id("x").toString());
    }
}
