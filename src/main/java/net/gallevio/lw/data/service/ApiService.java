package net.gallevio.lw.data.service;

/**
 * Retrofit API Service
 */
public interface ApiService {
}
