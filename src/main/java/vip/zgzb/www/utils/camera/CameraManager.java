package vip.zgzb.www.utils.camera;

/**
 * 相机管理. The main screen only keeps a field of this type; it opens and checks the camera itself
 * (GonaActivity.cameraIsCanUse), so no member is needed here.
 */
public class CameraManager {
}
