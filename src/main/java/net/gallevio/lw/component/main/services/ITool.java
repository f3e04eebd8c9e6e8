/*
 * Two-step helper: fillFuel hands over the input, and using then acts on it.
 */
package net.gallevio.lw.component.main.services;

public interface ITool<T> {

    void fillFuel(T fuel);

    void using();
}
