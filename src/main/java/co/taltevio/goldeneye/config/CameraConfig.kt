package co.taltevio.goldeneye.config

/**
 * The configuration of the camera that took a picture.
 */
interface CameraConfig
