// Stand-in for androsmex (DNIeDroid SDK, not served): an MRTD data group type; nothing in the app reads one.
package de.tsenger.androsmex.mrtd;

public class EF_COM {
}
